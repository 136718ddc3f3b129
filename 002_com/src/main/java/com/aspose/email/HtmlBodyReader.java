/*
 * AttachmentBodyReader subtype whose getFormat always reports the Paintbrush OLE document format.
 */
package com.aspose.email;

class HtmlBodyReader extends AttachmentBodyReader{
	@Override
	public OleDocumentFormat getFormat(){
		return OleDocumentFormat.getPaintbrush();
	}	
}
