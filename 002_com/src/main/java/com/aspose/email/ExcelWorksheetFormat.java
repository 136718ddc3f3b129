/*
 * Attachment reader that reports the Office Excel worksheet OLE document format on every call.
 */
package com.aspose.email;

class ExcelWorksheetFormat extends AttachmentBodyReader
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
	}
}
