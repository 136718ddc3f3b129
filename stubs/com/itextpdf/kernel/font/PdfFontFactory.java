// Stand-in for com.itextpdf.kernel.font.PdfFontFactory (iText is not used here): loads a TrueType
// font file, or names one of the standard PDF fonts (such as "Helvetica-Bold").
package com.itextpdf.kernel.font;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public final class PdfFontFactory {

	private PdfFontFactory() {
	}

	/** The file is read now, so a missing file throws here. The font is always embedded. */
	public static PdfFont createFont(String fontPath, String encoding) throws IOException {
		return new PdfFont(Files.readAllBytes(new File(fontPath).toPath()), null);
	}

	public static PdfFont createFont(String fontName) throws IOException {
		Standard14Fonts.FontName standard = Standard14Fonts.getMappedFontName(fontName);
		if (standard == null) {
			throw new IOException("Not a standard PDF font: " + fontName);
		}
		return new PdfFont(null, standard);
	}
}
