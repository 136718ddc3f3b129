// Stand-in for com.aspose.cells.Worksheet of the spreadsheet library the program imports (not
// served here): a sheet holding its cells.
package com.aspose.cells;

public class Worksheet {

	private final Cells cells = new Cells();

	public Cells getCells() {
		return cells;
	}
}
