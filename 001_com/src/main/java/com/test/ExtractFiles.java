/*
 * Copies from a fixed attachment folder and all its subfolders each regular file whose name
 * contains TARGET_SUBSTRING or ends in .zip in any letter case. The files go into a sibling folder
 * named "Attachment 1" that repeats the source subfolder layout.
 */
package com.test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class ExtractFiles {

	 static final String TARGET_SUBSTRING = "941";
     static final String ZIP_EXTENSION = ".zip";

	public static void main(String[] args) {
		 Path sourceDir = Paths.get("D:\\Sample mbox issue\\Thu Apr 10 23 30 45 IST 2025\\MBOX\\All mail Including Spam and Trash-002 (1)\\All mail Including Spam and Trash-002 (1)\\Attachment");
	        // The target is a sibling of the source, not inside it, so the walk never reaches the
	        // copied files.
	        Path targetDir = sourceDir.toAbsolutePath().getParent().resolve("Attachment 1");

	        try {
	            Files.walk(sourceDir)
	                    .filter(Files::isRegularFile)
	                    .filter(path -> path.getFileName().toString().contains(TARGET_SUBSTRING) ||
	                            path.getFileName().toString().toLowerCase().endsWith(ZIP_EXTENSION))
	                    .forEach(sourceFile -> {
	                        try {
	                            // E.g. source/a/b/x.zip has the relative parent a/b, so it is
	                            // copied to "Attachment 1"/a/b/x.zip, and any missing folders are
	                            // created first.
	                            Path relativePath = sourceDir.relativize(sourceFile.getParent());
	                            Path targetSubDir = targetDir.resolve(relativePath);
	                            Files.createDirectories(targetSubDir);

	                            Path targetFile = targetSubDir.resolve(sourceFile.getFileName());
	                            // A file of the same name is overwritten; if a copy fails, the
	                            // error is logged and the next file is processed.
	                            Files.copy(sourceFile, targetFile, StandardCopyOption.REPLACE_EXISTING);
	                            System.out.println("Copied: " + sourceFile + " -> " + targetFile);
	                        } catch (IOException e) {
	                            System.err.println("Failed to copy: " + sourceFile);
	                            e.printStackTrace();
	                        }
	                    });

	        } catch (IOException e) {
	            System.err.println("Failed to process directory.");
	            e.printStackTrace();
	        }


	}

}
