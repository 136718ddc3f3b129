// Stand-in for com.itextpdf.kernel.font.PdfFont (iText is not used here): a TrueType font file or
// a standard PDF font, made into a PDFBox font for the document it is drawn in.
package com.itextpdf.kernel.font;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public class PdfFont {

	private final byte[] trueType;
	private final Standard14Fonts.FontName standard;
	private final Map<PDDocument, PDFont> loaded = new HashMap<PDDocument, PDFont>();

	PdfFont(byte[] trueType, Standard14Fonts.FontName standard) {
		this.trueType = trueType;
		this.standard = standard;
	}

	public PDFont getFont(PDDocument document) throws IOException {
		PDFont font = loaded.get(document);
		if (font == null) {
			font = trueType != null ? PDType0Font.load(document, new ByteArrayInputStream(trueType))
					: new PDType1Font(standard);
			loaded.put(document, font);
		}
		return font;
	}
}
