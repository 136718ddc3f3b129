package com.aspose.email;

/**
 * Exception is thrown when file is corrupted
 */
public class FileCorruptedException extends AsposeException {
	public FileCorruptedException() {
	}

	public FileCorruptedException(String message) {
		super(message);
	}

	public FileCorruptedException(String message, Throwable inner) {
		super(message, inner);
	}
}
