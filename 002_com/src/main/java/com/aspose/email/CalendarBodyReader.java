/*
 * Attachment body reader whose reported format is always the PowerPoint presentation OLE format.
 */
package com.aspose.email;

class CalendarBodyReader extends AttachmentBodyReader
{
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftPowerPointPresentation();
    }
}
