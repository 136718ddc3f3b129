package com.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Mailboxes;
import host.OfficeHost;

// The converter's "Office 365" target against the local host: the browser stand-in (stubs/bin/xdg-open first on
// PATH) signs in as OFFICE_USER with OFFICE_PASSWORD, the mailbox this test gives the host.
@Tag("office")
class OfficeTargetTest {
	static final String USER = System.getenv("OFFICE_USER");
	static OfficeHost host;

	@BeforeAll
	static void start() throws Exception {
		assumeTrue(USER != null && !GraphicsEnvironment.isHeadless(), "needs a display and OFFICE_USER, OFFICE_PASSWORD, PATH=stubs/bin:...");
		host = new OfficeHost("app-secret", new File(System.getProperty("jdk.net.hosts.file")).getParentFile());
		host.addUser(USER, System.getenv("OFFICE_PASSWORD"), null);
		host.start(443, 80);
	}

	@AfterAll
	static void stop() {
		if (host != null) {
			host.stop();
		}
	}

	@Test
	void signsInMakesTheFoldersAndGetsNoMailFromTheMboxReader(@TempDir Path dir) throws Exception {
		Path mbox = dir.resolve("Inbox.mbox");
		Files.writeString(mbox, "From alice@example.test Mon Jul  7 10:00:00 2025\nFrom: alice@example.test\nTo: bob@example.test\n"
				+ "Subject: Hello\nDate: Mon, 7 Jul 2025 10:00:00 +0000\n\nHello Bob\n\n");
		GetAccessToken.setTokenCacheString(null);
		MainApp[] app = new MainApp[1];
		SwingUtilities.invokeAndWait(() -> {
			app[0] = new MainApp(true, "Demo");
			// as Add Files enters the file
			app[0].mapForPSTFolderList.put("/Inbox.mbox/Inbox", mbox.toString());
			MainApp.comboBox.setSelectedItem("Office 365");
			for (Component c : app[0].getContentPane().getComponents()) {
				if (c instanceof JButton && ((JButton) c).getText().equals("Convert")) {
					((JButton) c).doClick();
				}
			}
		});
		// the job ends with a message: "Could not connect: ..." or its end
		JOptionPane pane = null;
		for (int i = 0; pane == null && i < 1200; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
		}
		String message = String.valueOf(pane.getMessage());
		JOptionPane shown = pane;
		SwingUtilities.invokeAndWait(() -> {
			shown.setValue(JOptionPane.OK_OPTION);
			app[0].dispose();
		});
		assertEquals("Conversion Process has been Done.", message);

		// its folder "ExampleSoft_<date>", in it the file's folder and the MBOX folder; the MBOX reader's "From "
		// markers are hidden strings, so it reads no mail and nothing is copied
		Mailboxes.Mailbox box = host.mailboxes.get(USER);
		Mailboxes.Folder parent = null;
		for (Mailboxes.Folder f : box.children(box.wellKnown("msgfolderroot").id)) {
			parent = f.name.startsWith(SoftwareInfo.BRAND + "_") ? f : parent;
		}
		List<Mailboxes.Folder> files = box.children(parent.id);
		assertEquals("Inbox.mbox", files.get(0).name);
		List<Mailboxes.Folder> folders = box.children(files.get(0).id);
		assertEquals("Inbox", folders.get(0).name);
		assertEquals("IPF.Note", folders.get(0).folderClass);
		assertTrue(box.itemsIn(folders.get(0).id).isEmpty());
	}
}
