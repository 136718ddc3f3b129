// Stand-in for com.itextpdf.layout.element.Paragraph (iText is not used here): runs of text laid
// out together; a run without its own font or size takes the paragraph's.
package com.itextpdf.layout.element;

import java.util.ArrayList;
import java.util.List;

import com.itextpdf.kernel.font.PdfFont;

public class Paragraph {

	private final List<Text> texts = new ArrayList<Text>();
	private PdfFont font;
	private Float fontSize;

	public Paragraph() {
	}

	public Paragraph(String text) {
		texts.add(new Text(text));
	}

	public Paragraph add(Text text) {
		texts.add(text);
		return this;
	}

	public Paragraph setFont(PdfFont font) {
		this.font = font;
		return this;
	}

	public Paragraph setFontSize(float fontSize) {
		this.fontSize = fontSize;
		return this;
	}

	public List<Text> getTexts() {
		return texts;
	}

	/** The run's font, else the paragraph's, else the given one. */
	public PdfFont fontOf(Text text, PdfFont otherwise) {
		return text.font != null ? text.font : font != null ? font : otherwise;
	}

	/** The run's size, else the paragraph's, else 12. */
	public float fontSizeOf(Text text) {
		return text.fontSize != null ? text.fontSize : fontSize != null ? fontSize : 12;
	}

	public String textOf(Text text) {
		return text.text;
	}
}
