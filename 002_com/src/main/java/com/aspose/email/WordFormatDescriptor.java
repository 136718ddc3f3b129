package com.aspose.email;

/**
 * Provides descriptor for Microsoft Word documents.
 */
class WordFormatDescriptor extends AttachmentBodyReader {
	@Override
	public OleDocumentFormat getDocumentFormat() {
		return OleDocumentFormat.getMicrosoftOfficeWordDocument();
	}
}
