// Stand-in for com.aspose.words.LoadFormat of the document library the program imports (not served
// here). Only the format the program names; the program also writes its number.
package com.aspose.words;

public final class LoadFormat {

	public static final int MHTML = 51;

	private LoadFormat() {
	}
}
