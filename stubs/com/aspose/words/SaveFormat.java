// Stand-in for com.aspose.words.SaveFormat of the document library the program imports (not served
// here). Only the formats the program names; it writes the number of PDF too.
package com.aspose.words;

public final class SaveFormat {

	public static final int PDF = 40;
	public static final int RTF = 41;

	private SaveFormat() {
	}
}
