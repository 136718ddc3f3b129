// Stand-in for com.itextpdf.layout.Document (iText is not used here), on PDFBox: lays paragraphs
// out line by line on A4 pages, wrapping at spaces, and writes the PDF on close.
package com.itextpdf.layout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;

public class Document {

	private static final float MARGIN = 36;

	private final PdfDocument pdf;
	private final List<Paragraph> paragraphs = new ArrayList<Paragraph>();
	private PdfFont font;

	public Document(PdfDocument pdf) {
		this.pdf = pdf;
	}

	public Document setFont(PdfFont font) {
		this.font = font;
		return this;
	}

	public Document add(Paragraph paragraph) {
		paragraphs.add(paragraph);
		return this;
	}

	public void close() throws IOException {
		try {
			layOut(pdf.getDocument());
		} finally {
			pdf.close();
		}
	}

	/** A word piece drawn in one font and size. */
	private static class Piece {
		final String text;
		final PDFont font;
		final float size;
		final float width;

		Piece(String text, PDFont font, float size) throws IOException {
			this.text = text;
			this.font = font;
			this.size = size;
			this.width = font.getStringWidth(text) / 1000 * size;
		}
	}

	private void layOut(PDDocument document) throws IOException {
		PdfFont otherwise = font != null ? font : PdfFontFactory.createFont(Standard14Fonts.FontName.HELVETICA.getName());
		float width = PDRectangle.A4.getWidth() - 2 * MARGIN;
		List<List<Piece>> lines = new ArrayList<List<Piece>>();
		for (Paragraph paragraph : paragraphs) {
			List<Piece> line = new ArrayList<Piece>();
			float x = 0;
			for (Text text : paragraph.getTexts()) {
				PDFont pdFont = paragraph.fontOf(text, otherwise).getFont(document);
				float size = paragraph.fontSizeOf(text);
				String[] words = paragraph.textOf(text).replace("\r", "").replace('\t', ' ').split("(?<=[ \n])");
				for (String word : words) {
					boolean breaks = word.endsWith("\n");
					String rest = drawable(pdFont, word.replace("\n", ""));
					do {
						Piece piece = new Piece(rest, pdFont, size);
						if (x + piece.width > width && !line.isEmpty()) {
							lines.add(line);
							line = new ArrayList<Piece>();
							x = 0;
						}
						// a word wider than the line is cut where the line ends
						int end = rest.length();
						while (piece.width > width && end > 1) {
							end = rest.offsetByCodePoints(end, -1);
							piece = new Piece(rest.substring(0, end), pdFont, size);
						}
						line.add(piece);
						x += piece.width;
						rest = rest.substring(end);
					} while (!rest.isEmpty());
					if (breaks) {
						lines.add(line);
						line = new ArrayList<Piece>();
						x = 0;
					}
				}
			}
			lines.add(line);
		}
		PDPageContentStream content = null;
		float y = 0;
		try {
			for (List<Piece> line : lines) {
				float height = 12;
				for (Piece piece : line) {
					height = Math.max(height, piece.size);
				}
				height *= 1.2f;
				if (content == null || y - height < MARGIN) {
					if (content != null) {
						content.close();
					}
					PDPage page = new PDPage(PDRectangle.A4);
					document.addPage(page);
					content = new PDPageContentStream(document, page);
					y = PDRectangle.A4.getHeight() - MARGIN;
				}
				y -= height;
				float x = MARGIN;
				for (Piece piece : line) {
					content.beginText();
					content.setFont(piece.font, piece.size);
					content.newLineAtOffset(x, y);
					content.showText(piece.text);
					content.endText();
					x += piece.width;
				}
			}
		} finally {
			if (content != null) {
				content.close();
			}
		}
	}

	/** Characters the font cannot draw (and control characters) become '?'. */
	private static String drawable(PDFont font, String text) {
		StringBuilder result = new StringBuilder();
		text.codePoints().forEach(codePoint -> {
			String character = new String(Character.toChars(codePoint));
			try {
				font.encode(character);
				result.append(Character.isISOControl(codePoint) ? "?" : character);
			} catch (Exception e) {
				result.append('?');
			}
		});
		return result.toString();
	}
}
