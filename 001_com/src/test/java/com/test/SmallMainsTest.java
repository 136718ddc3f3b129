package com.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SmallMainsTest {

	@TempDir
	Path dir;

	@Test
	void compareTwoCsvReadsEveryValue() throws Exception {
		Path csv = dir.resolve("mails.csv");
		Files.writeString(csv, "From,To\nalice@example.test, bob@example.test\n");
		CompareTwoCSV.list.clear();
		CompareTwoCSV.readCSV(csv.toString());
		assertEquals(java.util.List.of("From", "To", "alice@example.test", "bob@example.test"), CompareTwoCSV.list);
	}

	/**
	 * The source folder's name is one relative name on Linux; the copies go beside it, into
	 * "Attachment 1" in the working directory.
	 */
	@Test
	void extractFilesCopiesMatchingFilesBesideTheSource() throws Exception {
		Path source = dir.resolve("D:\\Sample mbox issue\\Thu Apr 10 23 30 45 IST 2025\\MBOX\\All mail Including Spam and Trash-002 (1)\\All mail Including Spam and Trash-002 (1)\\Attachment");
		Files.createDirectories(source.resolve("sub"));
		Files.writeString(source.resolve("invoice-941.pdf"), "a");
		Files.writeString(source.resolve("sub/photos.ZIP"), "b");
		Files.writeString(source.resolve("other.txt"), "c");

		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), ExtractFiles.class.getName())
				.directory(dir.toFile()).redirectErrorStream(true).start();
		p.getInputStream().readAllBytes();
		assertEquals(0, p.waitFor());

		Path target = dir.resolve("Attachment 1");
		assertTrue(Files.exists(target.resolve("invoice-941.pdf")));
		assertTrue(Files.exists(target.resolve("sub/photos.ZIP")));
		assertFalse(Files.exists(target.resolve("other.txt")));
	}
}
