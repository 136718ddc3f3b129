package com.aspose.email;

/**
 * Provides information on file format
 */
public class FileFormatInfo {
	private int fileFormatType = FileFormatType.Unknown;

	private FileFormatInfo() {
	}

	FileFormatInfo(int fileType) {
		fileFormatType = fileType;
	}

	/**
	 * Gets file format type
	 */
	public final int getFileFormatType() {
		return fileFormatType;
	}
}
