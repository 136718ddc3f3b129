package com.aspose.email;

/**
 * Reads the data of an OLE attachment out of its storage, in the way its object type (class id) needs.
 */
interface BodyReader
{
	/**
	 * Reads the attachment's data.
	 */
	byte[] read(PropertyEntry entry, StorageEntryCollection entries, PropertyStore storage);

	/**
	 * Gets the document format of the data read.
	 */
	OleDocumentFormat getFormat();

	/**
	 * Gets the file name of the data read.
	 */
	String getFileName();
}
