// Stand-in for com.aspose.cells.Cells of the spreadsheet library the program imports (not served
// here): the cells of a sheet, found by names such as "A1" or "BE12".
package com.aspose.cells;

import java.util.HashMap;
import java.util.Map;

public class Cells {

	private final Map<Long, Cell> cells = new HashMap<Long, Cell>();
	private int maxRow = -1;
	private int maxColumn = -1;

	public Cell get(String cellName) {
		int i = 0;
		int column = 0;
		while (i < cellName.length() && Character.isLetter(cellName.charAt(i))) {
			column = column * 26 + (Character.toUpperCase(cellName.charAt(i)) - 'A' + 1);
			i++;
		}
		int row = Integer.parseInt(cellName.substring(i)) - 1;
		column--;
		if (column < 0 || row < 0) {
			throw new IllegalArgumentException("Invalid cell name: " + cellName);
		}
		maxRow = Math.max(maxRow, row);
		maxColumn = Math.max(maxColumn, column);
		return cells.computeIfAbsent(((long) row << 32) | column, key -> new Cell());
	}

	int getMaxRow() {
		return maxRow;
	}

	int getMaxColumn() {
		return maxColumn;
	}

	String getText(int row, int column) {
		Cell cell = cells.get(((long) row << 32) | column);
		return cell == null || cell.value == null ? "" : cell.value.toString();
	}

	public static class Cell {

		private Object value;

		public void setValue(Object value) {
			this.value = value;
		}

		public void putValue(Object value) {
			this.value = value;
		}
	}
}
