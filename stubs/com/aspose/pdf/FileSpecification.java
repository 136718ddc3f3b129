// Stand-in for com.aspose.pdf.FileSpecification of the PDF library the program imports (not served
// here): a file to embed in a PDF as an attachment.
package com.aspose.pdf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class FileSpecification {

	final String name;
	final byte[] content;
	String description;
	String mimeType;

	/** The file is read now, so it may be deleted before the document is saved. */
	public FileSpecification(String fileName, String description) {
		this.name = new File(fileName).getName();
		try {
			this.content = Files.readAllBytes(new File(fileName).toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.description = description;
	}

	public FileSpecification(InputStream stream, String name) {
		this.name = name;
		try {
			this.content = stream.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setMIMEType(String mimeType) {
		this.mimeType = mimeType;
	}
}
