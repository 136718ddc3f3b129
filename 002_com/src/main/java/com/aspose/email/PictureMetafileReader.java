/*
 * Attachment body reader whose only own behaviour is reporting the picture metafile OLE document
 * format.
 */
package com.aspose.email;

class PictureMetafileReader extends AttachmentBodyReader
{
	@Override
	public OleDocumentFormat getFormat()
	{
        return OleDocumentFormat.getPictureMetafile();
	}
}
