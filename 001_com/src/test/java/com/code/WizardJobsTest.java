package com.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.OfficeHost;

/**
 * The wizard's jobs against the local Office host, each from the window's own buttons: the source
 * signs in by client id and secret and its tree shows the mailbox, then Migrate copies the checked
 * folders into another mailbox or saves them as files.
 */
@Tag("office")
class WizardJobsTest {

	static final String SECRET = "wizard-secret";
	static final String SOURCE = "alice@source.example";
	static OfficeHost host;
	static NEW_MAINFRAME frame;
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		assumeTrue(!GraphicsEnvironment.isHeadless() || "true".equals(System.getenv("CI")), "the window needs a display (.ci/run starts Xvfb)");
		String types = " xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";
		seed("Inbox/1.eml", mail("Weekly report", "1 Jul 2025", "All on track."));
		seed("Inbox/2.eml", mail("Weekly report", "2 Jul 2025", "All on track."));
		seed("Inbox/3.eml", mail("Budget", "5 Jul 2025", "Numbers soon."));
		seed("Projects/1.eml", mail("Launch plan", "3 Jul 2025", "On Monday."));
		seed("Calendar/1.xml", "<t:CalendarItem" + types + "<t:Subject>Quarterly review</t:Subject>"
				+ "<t:Start>2025-07-08T10:00:00Z</t:Start><t:End>2025-07-08T11:00:00Z</t:End></t:CalendarItem>");
		seed("Contacts/1.xml", "<t:Contact" + types + "<t:DisplayName>Carol Diaz</t:DisplayName><t:GivenName>Carol</t:GivenName>"
				+ "<t:Surname>Diaz</t:Surname></t:Contact>");
		seed("Tasks/1.xml", "<t:Task" + types + "<t:Subject>Send the report</t:Subject></t:Task>");
		host = new OfficeHost(SECRET, new File(System.getProperty("jdk.net.hosts.file")).getParentFile());
		host.addUser(SOURCE, "pw", dir.resolve("seed").toFile());
		host.start(443, 80);
		frame = new NEW_MAINFRAME(true, 0);
		NEW_MAINFRAME.rdbtnSourceClientSecret.setSelected(true);
		frame.textField_clientId_p2.setText("wizard-app");
		frame.textField_tenant_p2.setText("tenant");
		frame.textField_admin_p2.setText(SOURCE);
		frame.rdbtnDestClientSecret.setSelected(true);
		frame.textField_clientId_p3.setText("wizard-app");
		frame.textField_secret_p3.setText(SECRET);
		frame.textField_tenant_p3.setText("tenant");
	}

	@AfterAll
	static void stop() {
		if (host != null) {
			host.stop();
		}
	}

	static String mail(String subject, String date, String body) {
		return "From: bob@example.test\r\nTo: " + SOURCE + "\r\nSubject: " + subject + "\r\nDate: " + date
				+ " 09:00:00 +0000\r\n\r\n" + body + "\r\n";
	}

	static void seed(String name, String content) throws Exception {
		Path file = dir.resolve("seed").resolve(name);
		Files.createDirectories(file.getParent());
		Files.writeString(file, content);
	}

	@BeforeEach
	void signIn() throws Exception {
		NEW_MAINFRAME.chckbxRemoveDuplicacy.setSelected(false);
		NEW_MAINFRAME.chckbx_Mail_Filter.setSelected(false);
		signIn(SECRET);
	}

	static void signIn(String secret) throws Exception {
		frame.textField_secret_p2.setText(secret);
		NEW_MAINFRAME.btn_SignIn.doClick();
		frame.th1.join();
	}

	/** Checks the named folders of the mailbox, then the destination signs in and Migrate runs to its end. */
	static void migrate(String destination, String... folders) throws Exception {
		NEW_MAINFRAME.comboBox_fileDestination_type.setSelectedItem(destination);
		CustomTreeNode mailbox = (CustomTreeNode) NEW_MAINFRAME.root.getChildAt(0);
		for (int i = 0; i < mailbox.getChildCount(); i++) {
			for (String folder : folders) {
				if (mailbox.getChildAt(i).toString().endsWith(folder)) {
					NEW_MAINFRAME.tree.addCheckingPath(new TreePath(((CustomTreeNode) mailbox.getChildAt(i)).getPath()));
				}
			}
		}
		if (destination.equals("Office 365")) {
			frame.btn_Sign_p3.doClick();
			await(frame.lbl_connecting_p3, "Signed in");
		}
		frame.btnMigrate.doClick();
		frame.th.join();
	}

	static void await(JLabel label, String text) throws InterruptedException {
		for (int i = 0; i < 200 && !label.getText().equals(text); i++) {
			Thread.sleep(50);
		}
		assertEquals(text, label.getText());
	}

	@Test
	void signInShowsTheMailboxTreeAndAWrongSecretItsFailure() throws Exception {
		assertEquals("Signed in", frame.lbl_connecting_p2.getText());
		String tree = NEW_MAINFRAME.root.getChildAt(0).toString();
		for (int i = 0; i < NEW_MAINFRAME.root.getChildAt(0).getChildCount(); i++) {
			tree += "|" + NEW_MAINFRAME.root.getChildAt(0).getChildAt(i).toString().replace("<html><b>", "");
		}
		assertTrue(tree.matches(".*" + SOURCE + ".*\\|Inbox\\|.*\\|Calendar\\|Contacts\\|Tasks\\|.*\\|Projects.*"), tree);

		signIn("wrong");
		assertTrue(frame.lbl_connecting_p2.getText().contains("AADSTS7000215"), frame.lbl_connecting_p2.getText());
		assertEquals(0, NEW_MAINFRAME.root.getChildCount());
	}

	@Test
	void migrateCopiesTheCheckedFoldersIntoTheDestinationMailbox() throws Exception {
		host.addUser("bob@dest.example", "pw", null);
		frame.textField_admin_p3.setText("bob@dest.example");
		migrate("Office 365", "Inbox", "Projects", "Calendar", "Contacts", "Tasks");
		String copied = host.mailboxes.list("bob@dest.example");
		for (String item : new String[] { "IPM.Note: Weekly report", "IPM.Note: Budget", "IPM.Note: Launch plan",
				"IPM.Appointment: Quarterly review", "DisplayName Carol Diaz", "IPM.Task: Send the report" }) {
			assertTrue(copied.contains(item), item + " in\n" + copied);
		}
		assertEquals("Completed", NEW_MAINFRAME.lblStatus.getText());
	}

	@Test
	void duplicatesAndMailsOutsideTheDatesAreNotCopied() throws Exception {
		host.addUser("carol@dest.example", "pw", null);
		frame.textField_admin_p3.setText("carol@dest.example");
		NEW_MAINFRAME.chckbxRemoveDuplicacy.setSelected(true);
		NEW_MAINFRAME.chckbxSub.setSelected(true);
		NEW_MAINFRAME.chckbx_Mail_Filter.setSelected(true);
		frame.dateChooser_mail_fromdate.setDate(new GregorianCalendar(2025, 6, 1).getTime());
		frame.dateChooser_mail_tilldate.setDate(new GregorianCalendar(2025, 6, 4).getTime());
		migrate("Office 365", "Inbox");
		String copied = host.mailboxes.list("carol@dest.example");
		assertEquals(1, copied.split("Weekly report", -1).length - 1, copied);
		assertFalse(copied.contains("Budget"), copied);

		// with no mail field ticked, no mail counts as a duplicate
		host.addUser("dave@dest.example", "pw", null);
		frame.textField_admin_p3.setText("dave@dest.example");
		NEW_MAINFRAME.chckbxSub.setSelected(false);
		NEW_MAINFRAME.chckbx_Mail_Filter.setSelected(false);
		migrate("Office 365", "Inbox");
		copied = host.mailboxes.list("dave@dest.example");
		assertEquals(2, copied.split("Weekly report", -1).length - 1, copied);
		assertTrue(copied.contains("Budget"), copied);
	}

	@Test
	void emlSavesOneFilePerMailInTheFolderTree(@TempDir Path out) throws Exception {
		NEW_MAINFRAME.tf_Destination_Location.setText(out.toString());
		migrate("EML", "Inbox", "Projects");
		assertEquals(3, new File(out.toFile(), SOURCE + "/Inbox").list().length);
		assertTrue(Files.readString(out.resolve(SOURCE + "/Projects/Launchplan.eml")).contains("Subject: Launch plan"));

		// with duplicates removed by subject, the second Weekly report is left out and the rest is saved
		NEW_MAINFRAME.tf_Destination_Location.setText(out.resolve("unique").toString());
		NEW_MAINFRAME.chckbxRemoveDuplicacy.setSelected(true);
		NEW_MAINFRAME.chckbxSub.setSelected(true);
		migrate("EML", "Inbox", "Projects", "Calendar", "Contacts", "Tasks");
		assertEquals("[Budget.eml, Weeklyreport.eml]", new TreeSet<>(List.of(new File(out.toFile(), "unique/" + SOURCE + "/Inbox").list())).toString());
		for (String file : new String[] { "Projects/Launchplan.eml", "Calendar/Quarterlyreview.eml", "Contacts/No subject.eml", "Tasks/Sendthereport.eml" }) {
			assertTrue(Files.exists(out.resolve("unique/" + SOURCE + "/" + file)), file);
		}
		assertEquals("Completed", NEW_MAINFRAME.lblStatus.getText());
	}

	@Test
	void csvWritesOneRowPerMailInTheFolderSheet(@TempDir Path out) throws Exception {
		NEW_MAINFRAME.tf_Destination_Location.setText(out.toString());
		migrate("CSV", "Inbox");
		List<String> rows = Files.readAllLines(out.resolve(SOURCE + "/Inbox/Inbox.csv"));
		assertTrue(rows.get(0).startsWith("Date,Subject,Body,From,To"), rows.get(0));
		assertTrue(rows.get(5).startsWith("Sat Jul 05 09:00:00 UTC 2025,Budget,"), rows.toString());
	}

	@Test
	void graphSignInHandsTheFoldersToGmailAndToFiles(@TempDir Path out) throws Exception {
		File key = new File("C:\\Users\\Admin\\Downloads\\service-account-key.p12");
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "privatekey", "-keyalg", "RSA",
				"-dname", "CN=wizard", "-storetype", "PKCS12", "-keystore", key.getPath(), "-storepass", "notasecret").start().waitFor();
		host.gmail.trust(key);
		// the Graph token of an earlier host in this JVM is not this host's
		Field cached = GetAccessToken.class.getDeclaredField("cachedToken");
		cached.setAccessible(true);
		cached.set(null, null);
		NEW_MAINFRAME.chckbxImpersonation.setSelected(true);
		try {
			signIn(SECRET);
			migrate("Gsuite", "Inbox");
			NEW_MAINFRAME.tf_Destination_Location.setText(out.toString());
			migrate("PDF", "Projects");
		} finally {
			NEW_MAINFRAME.chckbxImpersonation.setSelected(false);
			key.delete();
		}
		String gmail = host.gmail.list("migration-user@company.example");
		assertEquals(2, gmail.split("Gmail message: Weekly report", -1).length - 1, gmail);
		assertTrue(gmail.contains("Migrated-Inbox"), gmail);
		assertTrue(Files.readString(out.resolve(SOURCE + "/Projects/Mail_1_Launch plan.pdf"), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}
}
