// Stand-in for com.aspose.cells.SaveFormat of the spreadsheet library the program imports (not
// served here). Only the format the program names.
package com.aspose.cells;

public final class SaveFormat {

	public static final int CSV = 1;

	private SaveFormat() {
	}
}
