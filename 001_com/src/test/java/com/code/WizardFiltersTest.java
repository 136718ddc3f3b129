package com.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.PersonalStorage;

/**
 * The wizard's filters as its jobs apply them: the mail date range (EWS items, PST messages) and
 * the duplicate rule, read from the window's own options.
 */
class WizardFiltersTest {

	static NEW_MAINFRAME frame;

	@BeforeAll
	static void window() {
		assumeTrue(!GraphicsEnvironment.isHeadless() || "true".equals(System.getenv("CI")), "the window needs a display (.ci/run starts Xvfb)");
		frame = new NEW_MAINFRAME(true, 0);
		frame.dateChooser_mail_fromdate.setDate(day(3, 1, 12));
		frame.dateChooser_mail_tilldate.setDate(day(3, 10, 9));
	}

	static Date day(int month, int day, int hour) {
		return new GregorianCalendar(2024, month - 1, day, hour, 0).getTime();
	}

	@Test
	void dateRangeTakesWholeDaysAtBothEnds() {
		assertFalse(frame.checkDateExist(day(2, 29, 23).getTime()));
		assertTrue(frame.checkDateExist(day(3, 1, 0).getTime()));
		assertTrue(frame.checkDateExist(day(3, 10, 23).getTime()));
		assertFalse(frame.checkDateExist(day(3, 11, 0).getTime()));
	}

	@Test
	void pstMessagesOutsideTheRangeAreLeftOut(@TempDir Path dir) {
		String file = dir.resolve("in.pst").toString();
		PersonalStorage pst = PersonalStorage.create(file, FileFormatVersion.Unicode);
		FolderInfo inbox = pst.getRootFolder().addSubFolder("Inbox", "IPF.Note");
		for (Date delivered : new Date[] { day(2, 29, 23), day(3, 1, 0), day(3, 10, 23), day(3, 11, 0) }) {
			MapiMessage mail = new MapiMessage("a@example.com", "b@example.com", delivered.toString(), "body");
			mail.setDeliveryTime(delivered);
			inbox.addMessage(mail);
		}
		pst.dispose();
		pst = PersonalStorage.fromFile(file);
		inbox = pst.getRootFolder().getSubFolder("Inbox");
		frame.pstRestore = pst;
		List<String> kept = new ArrayList<String>();
		for (MessageInfo info : frame.fetchMailFromPSTInDateRange(inbox.getContents())) {
			kept.add(info.getSubject());
		}
		assertEquals(List.of(day(3, 1, 0).toString(), day(3, 10, 23).toString()), kept);
		pst.dispose();
	}

	@Test
	void aMailIsADuplicateWhenItsTickedFieldsWereSeen() {
		NEW_MAINFRAME.comboBox_FiletypeChooser.addItem("PST");
		NEW_MAINFRAME.comboBox_FiletypeChooser.setSelectedItem("PST");
		NEW_MAINFRAME.chckbxRemoveDuplicacy.setSelected(true);
		NEW_MAINFRAME.chckbxSub.setSelected(true);
		NEW_MAINFRAME.duplicateMail.clear();
		assertFalse(duplicate(new MapiMessage("a@example.com", "b@example.com", "Report", "one")));
		// only the subject is ticked: another sender and body make no difference
		assertTrue(duplicate(new MapiMessage("c@example.com", "d@example.com", "Report", "two")));
		NEW_MAINFRAME.chckbBody.setSelected(true);
		assertFalse(duplicate(new MapiMessage("a@example.com", "b@example.com", "Report", "three")));
		assertTrue(duplicate(new MapiMessage("e@example.com", "f@example.com", "Report", "three")));
		// a ticked field that is empty records no key, so its repeat is kept as well
		assertFalse(duplicate(new MapiMessage("a@example.com", "b@example.com", "", "four")));
		assertFalse(duplicate(new MapiMessage("a@example.com", "b@example.com", "", "four")));
		// and so does one that has no value at all, such as a missing sender
		NEW_MAINFRAME.chckbFrom.setSelected(true);
		assertFalse(duplicate(new MapiMessage(null, "b@example.com", "Report", "five")));
		assertFalse(duplicate(new MapiMessage(null, "b@example.com", "Report", "five")));
		NEW_MAINFRAME.chckbFrom.setSelected(false);
		NEW_MAINFRAME.chckbxRemoveDuplicacy.setSelected(false);
		assertFalse(duplicate(new MapiMessage("a@example.com", "b@example.com", "Report", "three")));
	}

	static boolean duplicate(MapiMessage mail) {
		return RemoveDuplicacy.removeDuplicateItemForPST("IPM.Note", mail, null, null, null, null);
	}
}
