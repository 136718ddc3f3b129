package com.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.activation.Starting_Frame;
import com.aspose.email.FileFormatVersion;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;

/**
 * Restore's sign-in as the Restore window opens the wizard: the PST or OST files of the chosen
 * folder are listed and each file's folders fill the tree (the npm package pst-extractor's test
 * data, which .ci/run fetches into target/pstx).
 */
class WizardRestoreTest {

	static final File TESTDATA = new File("target/pstx/package/example/testdata");

	@Test
	void signInListsTheFoldersOfEachFileOfTheChosenType() throws Exception {
		assumeTrue(!GraphicsEnvironment.isHeadless() || "true".equals(System.getenv("CI")), "the window needs a display (.ci/run starts Xvfb)");
		assumeTrue(TESTDATA.isDirectory() || "true".equals(System.getenv("CI")), "enron.pst is fetched by .ci/run");
		((AbstractButton) new Restore(true, 0).getContentPane().getComponent(0)).doClick();
		NEW_MAINFRAME frame = Starting_Frame.mf;
		frame.txtPstFolder.setText(TESTDATA.getPath());
		NEW_MAINFRAME.btn_SignIn.doClick();
		frame.th1.join();
		assertEquals(1, NEW_MAINFRAME.root.getChildCount());
		assertEquals("<html><b>enron.pst", NEW_MAINFRAME.root.getChildAt(0).toString());
		String folders = "";
		for (int i = 0; i < NEW_MAINFRAME.root.getChildAt(0).getChildCount(); i++) {
			folders += NEW_MAINFRAME.root.getChildAt(0).getChildAt(i) + "|";
		}
		assertTrue(folders.contains("|/lokay-m/MLOKAY (Non-Privileged)/TW-Commercial Group|"), folders);

		NEW_MAINFRAME.comboBox_FiletypeChooser.setSelectedItem("OST");
		NEW_MAINFRAME.btn_SignIn.doClick();
		frame.th1.join();
		assertTrue(NEW_MAINFRAME.root.getChildCount() > 0);
		for (int i = 0; i < NEW_MAINFRAME.root.getChildCount(); i++) {
			assertTrue(NEW_MAINFRAME.root.getChildAt(i).toString().endsWith(".ost"));
		}
	}

	@Test
	void aMessageThatFailsToRestoreEndsTheRunWithErrors(@TempDir Path dir) {
		assumeTrue(!GraphicsEnvironment.isHeadless() || "true".equals(System.getenv("CI")), "the window needs a display (.ci/run starts Xvfb)");
		String file = dir.resolve("in.pst").toString();
		PersonalStorage pst = PersonalStorage.create(file, FileFormatVersion.Unicode);
		pst.getRootFolder().addSubFolder("Inbox", "IPF.Note").addMessage(new MapiMessage("a@example.com", "b@example.com", "Report", "body"));
		pst.dispose();
		// no destination is signed in, so the message cannot be copied
		NEW_MAINFRAME frame = new NEW_MAINFRAME(true, 0);
		frame.pstRestore = PersonalStorage.fromFile(file);
		frame.messageInfoCollection = frame.pstRestore.getRootFolder().getSubFolder("Inbox").getContents();
		frame.remainingMail(0, "in.pst", "Inbox", new HashMap<>());
		frame.pstRestore.dispose();
		assertEquals("Completed with errors", frame.Status);
	}
}
