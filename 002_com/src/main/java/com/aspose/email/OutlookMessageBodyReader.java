/*
 * Reads an attached message held as OLE property storage. It records the extracted file name as
 * content, then re-serializes the storage into a compound document in memory and returns those
 * bytes; applyOptions does nothing.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class OutlookMessageBodyReader extends AttachmentBodyReader {
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getMicrosoftOutlookMessage();

	}

	final void applyOptions(PropertyStore attachedOleStorage) {
	}


	@Override
	public byte[] read(PropertyEntry fileSystemEntry, StorageEntryCollection compatibilityHelper, PropertyStore attachedOleStorage) {
		String name = extractFileName(fileSystemEntry, compatibilityHelper, attachedOleStorage);
		this.setContent(name);

		OleCompoundDocument oleDocument = new OleCompoundDocument(attachedOleStorage);
		MemoryStream oleStream = new MemoryStream();
		try
		{
			oleDocument.save(oleStream);
			return oleStream.getBuffer();
		}
		finally
		{
			// Runs in finally, so the stream is released even when save throws.
			if (oleStream != null) oleStream.dispose();
		}
	}
}
