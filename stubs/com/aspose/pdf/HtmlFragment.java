// Stand-in for com.aspose.pdf.HtmlFragment of the PDF library the program imports (not served
// here): a piece of HTML placed on a page, rendered when the document is saved.
package com.aspose.pdf;

public class HtmlFragment {

	final String html;
	MarginInfo margin;

	public HtmlFragment(String html) {
		this.html = html;
	}

	public void setMargin(MarginInfo margin) {
		this.margin = margin;
	}
}
