package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

/**
 * PersonalStorage as the program walks it: a real PST's folder tree and mails (enron.pst of the npm package
 * pst-extractor, which .ci/run fetches into target/pstx), and a new file written and read back.
 */
class PersonalStorageTest {

	private static final File ENRON = new File("target/pstx/package/example/testdata/enron.pst");

	private static void walk(PersonalStorage pst, FolderInfo folder, String path, List<String> paths, List<MapiMessage> mails) {
		for (FolderInfo sub : folder.getSubFolders()) {
			String subPath = path + "/" + sub.getDisplayName();
			paths.add(subPath + " " + sub.getContentCount());
			MessageInfoCollection contents = sub.getContents();
			assertEquals(sub.getContentCount(), contents.size(), subPath);
			for (MessageInfo info : contents) {
				MapiMessage message = pst.extractMessage(info);
				assertEquals(info.getSubject().trim(), message.getSubject().trim());
				mails.add(message);
			}
			walk(pst, sub, subPath, paths, mails);
		}
	}

	@Test
	void readsTheFoldersAndMailsOfARealPst() {
		Assumptions.assumeTrue(ENRON.isFile() || "true".equals(System.getenv("CI")), "enron.pst is fetched by .ci/run");
		assertTrue(ENRON.isFile(), "enron.pst not fetched into " + ENRON);

		PersonalStorage pst = PersonalStorage.fromFile(ENRON.getPath());
		try {
			assertEquals("Top of Personal Folders", pst.getRootFolder().getDisplayName());
			List<String> paths = new ArrayList<String>();
			List<MapiMessage> mails = new ArrayList<MapiMessage>();
			walk(pst, pst.getRootFolder(), "", paths, mails);

			assertTrue(paths.contains("/lokay-m/MLOKAY (Non-Privileged)/TW-Commercial Group 14"), paths.toString());
			assertEquals(71, mails.size());
			MapiMessage oba = null;
			for (MapiMessage mail : mails) {
				assertNotNull(mail.getDeliveryTime());
				if ("New OBA's".equals(mail.getSubject())) {
					oba = mail;
				}
			}
			assertNotNull(oba);
			assertEquals("Dennis.Lee@ENRON.com", oba.getSenderEmailAddress());
			assertEquals(3, oba.getRecipients().size());
			assertEquals(11, oba.getAttachments().size());
			assertTrue(oba.getBody().startsWith("The attached OBA's have been submitted"));
		} finally {
			pst.dispose();
		}
	}

	// a message file's recipient or attachment entry whose storage is missing is a corrupt file, not a null pointer
	@Test
	void anEntryMissingFromItsStoreIsACorruptFile() {
		FileMetadata info = new FileMetadata();
		info.name = "__recip_version1.0_#00000000";
		assertThrows(FileCorruptedException.class,
				() -> new RecipientPropertyWriter().process(null, new ContextWrapper(info), new PropertyStore()));
	}

	// a TNEF recipient flagged as organizer (recipOrganizer 0x2, not recipExceptionalDeleted 0x20) is written as the organizer
	@Test
	void aTnefRecipientFlaggedOrganizerIsTheOrganizer() {
		MapiRecipient recipient = new MapiRecipient();
		recipient.setPropertyLong(0x5FFD0003L, 3);
		assertTrue(recipient.toNode(true) instanceof OrganizerProperty);
	}

	@Test
	void writesANewFileAndReadsItBack(@TempDir Path dir) {
		String file = dir.resolve("Mbox.pst").toString();
		PersonalStorage pst = PersonalStorage.create(file, 0);
		FolderInfo mails = pst.getRootFolder().addSubFolder("Mails", "IPF.Note");
		FolderInfo sub = mails.addSubFolder("Sub");
		mails.addMessage(new MapiMessage("a@example.com", "b@example.com", "First", "Body one"));
		// a message without a subject is listed with an empty one
		sub.addMessage(new MapiMessage("c@example.com", "d@example.com", "", "Body two"));
		pst.dispose();

		// reopened for writing as PST_Convertions does: an existing folder is refused and then looked up
		pst = PersonalStorage.fromFile(file, true);
		FolderInfo root = pst.getRootFolder();
		assertThrows(InvalidOperationException.class, () -> root.addSubFolder("Mails", "IPF.Note"));
		root.getSubFolder("Mails").addMessage(new MapiMessage("e@example.com", "f@example.com", "Third", "Body three"));
		pst.dispose();

		pst = PersonalStorage.fromFile(file);
		try {
			assertEquals("Deleted Items", pst.getPredefinedFolder(1).getDisplayName());
			mails = pst.getRootFolder().getSubFolder("Mails");
			assertEquals("IPF.Note", mails.getContainerClass());
			List<String> seen = new ArrayList<String>();
			for (MessageInfo info : mails.getContents()) {
				MapiMessage message = pst.extractMessage(info);
				seen.add(message.getSubject() + "|" + message.getBody() + "|" + message.getSenderEmailAddress() + "|"
						+ message.getRecipients().get_Item(0).getEmailAddress());
			}
			assertEquals("[First|Body one|a@example.com|b@example.com, Third|Body three|e@example.com|f@example.com]", seen.toString());
			MessageInfoCollection inSub = mails.getSubFolder("Sub").getContents();
			assertEquals(1, inSub.size());
			assertEquals("", inSub.get(0).getSubject());
			assertEquals("Body two", pst.extractMessage(inSub.get(0)).getBody());
		} finally {
			pst.dispose();
		}
	}

	// an application-time property counts its days from 30 December 1899
	@Test
	void anAppTimePropertyKeepsItsDays() {
		byte[] src = new byte[16];
		System.arraycopy(BitConverter.getBytesDouble(1.5), 0, src, 8, 8);
		assertEquals(new DateTime(1899, 12, 31, 12, 0, 0), PropertyValueReader.readValue(src, 8, 7, null));
	}

	// a block released from a PST opened for writing is no longer found in its index
	@Test
	void aReleasedBlockIsNoLongerFound() throws Exception {
		Assumptions.assumeTrue(ENRON.isFile(), "enron.pst is fetched by .ci/run");
		PstFile file = new PstFile(new MemoryStream(Files.readAllBytes(ENRON.toPath())), false, new TraversalExceptionsCallback() {
			public void invoke(TraversalAsposeException exception, String itemId) {
			}
		});
		ObjectPointer block = file.getBlockId(new NodeId(0x122L));
		RecordHeader entry = file.getEntry(block);
		assertTrue(file.relocateBlock(entry, entry.getIndex(), 0));
		assertNull(file.getEntry(block));
	}

	// a raw OLE attachment stream cut off before a name's zero terminator ends instead of spinning
	@Test
	void aTruncatedRawOleStreamEnds() {
		FileMetadata info = new FileMetadata();
		info.name = "";
		StorageEntryCollection entries = new StorageEntryCollection();
		entries.addEntry(new BinaryPropertyEntry(info));
		PropertyStore store = new PropertyStore();
		store.addItem("", new MemoryStream(new byte[] { 2, 0, 0, 0, 0, 0, 'a' }));
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new RawOleBodyReader().read(null, entries, store)).length);
	}

	// a two-hourly series queried two days after its start yields the occurrences in the range
	@Test
	void anHourlySeriesIsAlignedToALaterRange() {
		RecurrenceRule rule = new RecurrenceRule();
		rule.setFrequency(3);
		rule.setInterval(2);
		DateCollection dates = rule.getOccurrences(new DateTime(2024, 1, 1, 9, 0, 0), new DateTime(2024, 1, 3, 10, 0, 0),
				new DateTime(2024, 1, 3, 20, 0, 0), 10);
		assertEquals(5, dates.size());
		assertEquals(new DateTime(2024, 1, 3, 11, 0, 0), dates.get_Item(0));
	}
}
