// Stand-in for com.aspose.pdf.Page of the PDF library the program imports (not served here): a page
// that gathers HTML fragments until the document is saved.
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.List;

public class Page {

	private final Paragraphs paragraphs = new Paragraphs();

	public Paragraphs getParagraphs() {
		return paragraphs;
	}

	public static class Paragraphs {

		final List<HtmlFragment> fragments = new ArrayList<HtmlFragment>();

		public void add(HtmlFragment fragment) {
			fragments.add(fragment);
		}
	}
}
