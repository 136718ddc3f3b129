package com.test;

import com.aspose.email.License;
import com.aspose.email.TgzReader;
import com.code.MainApp;

import java.io.File;

public class ReadTgzFile {

	public static void main(String[] args) {

		License lic_email = new License();
		com.aspose.words.License lic_word = new com.aspose.words.License();

		try {
			// Both licenses load the same classpath resource, and each call opens its own stream.
			lic_email.setLicense(MainApp.class.getResourceAsStream("/Aspose.Total.Java.lic"));
			lic_word.setLicense(MainApp.class.getResourceAsStream("/Aspose.Total.Java.lic"));
		} catch (Exception | Error e) {
			System.out.println("\nThere was an error setting the license: " + e.getMessage());
		}
		// Specify the path to your TGZ file
		String tgzFilePath = "C:\\Users\\demo\\Downloads\\All-2024-10-12-164055.tgz"; // Replace with your TGZ file path
		// Create a TgzReader object
		TgzReader reader = new TgzReader(tgzFilePath);
		// The finally block disposes the reader even when readNextMessage throws.
		try {
			// Read messages in the TGZ file
			while (reader.readNextMessage()) {
				// Get the current directory
				String directoryName = reader.getCurrentDirectory();
				System.out.println(directoryName+File.pathSeparatorChar);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Dispose of the reader to release resources
			reader.dispose();
		}
	}

}
