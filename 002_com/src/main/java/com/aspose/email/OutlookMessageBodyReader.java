package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class OutlookMessageBodyReader extends AttachmentBodyReader {
	@Override
	public OleDocumentFormat getDocumentFormat() {
		return OleDocumentFormat.getMicrosoftOutlookMessage();

	}

	final void applyOptions(PropertyStore attachedOleStorage) {
	}


	@Override
	public byte[] readAttachment(PropertyEntry fileSystemEntry, CompatibilityHelper compatibilityHelper, PropertyStore attachedOleStorage) {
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
			if (oleStream != null) oleStream.dispose();
		}
	}
}
