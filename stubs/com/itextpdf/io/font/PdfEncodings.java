// Stand-in for com.itextpdf.io.font.PdfEncodings (iText is not used here): the encoding name the
// program passes when it loads a TrueType font.
package com.itextpdf.io.font;

public final class PdfEncodings {

	public static final String IDENTITY_H = "Identity-H";

	private PdfEncodings() {
	}
}
