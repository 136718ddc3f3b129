/*
 * Attachment body reader whose only own behaviour is reporting the photo-editor OLE document
 * format.
 */
package com.aspose.email;

class PhotoEditorDocumentReader extends AttachmentBodyReader
{
	@Override
	public OleDocumentFormat getFormat()
	{
        return OleDocumentFormat.getMicrosoftPhotoEditor();
	}
}
