// Stand-in for com.itextpdf.layout.element.Text (iText is not used here): a run of text with its
// own font and size, where set.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.font.PdfFont;

public class Text {

	final String text;
	PdfFont font;
	Float fontSize;

	public Text(String text) {
		this.text = text;
	}

	public Text setFont(PdfFont font) {
		this.font = font;
		return this;
	}

	public Text setFontSize(float fontSize) {
		this.fontSize = fontSize;
		return this;
	}
}
