package com.aspose.email;

/**
 * Provides descriptor for Microsoft Word documents.
 */
class WordFormatDescriptor extends AttachmentBodyReader {
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getMicrosoftOfficeWordDocument();
	}
}
