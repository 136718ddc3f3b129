// Stand-in for com.itextpdf.kernel.pdf.PdfWriter (iText is not used here): the file a PdfDocument
// is written to when it is closed.
package com.itextpdf.kernel.pdf;

public class PdfWriter {

	final String fileName;

	public PdfWriter(String fileName) {
		this.fileName = fileName;
	}
}
