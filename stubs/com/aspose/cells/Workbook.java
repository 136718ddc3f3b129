// Stand-in for com.aspose.cells.Workbook of the spreadsheet library the program imports (not
// served here): a workbook of one sheet, saved as CSV written plainly.
package com.aspose.cells;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class Workbook {

	private final WorkbookSettings settings = new WorkbookSettings();
	private final WorksheetCollection worksheets = new WorksheetCollection();

	public WorkbookSettings getSettings() {
		return settings;
	}

	public WorksheetCollection getWorksheets() {
		return worksheets;
	}

	/** Writes the first sheet, rows and columns from A1 to the last cell set. */
	public void save(String fileName, int saveFormat) throws Exception {
		if (saveFormat != SaveFormat.CSV) {
			throw new IllegalArgumentException("Unsupported save format: " + saveFormat);
		}
		Cells cells = worksheets.get(0).getCells();
		Writer writer = new OutputStreamWriter(new FileOutputStream(fileName), settings.encoding.getCharset());
		try {
			for (int row = 0; row <= cells.getMaxRow(); row++) {
				for (int column = 0; column <= cells.getMaxColumn(); column++) {
					if (column > 0) {
						writer.write(',');
					}
					writer.write(quote(cells.getText(row, column)));
				}
				writer.write("\r\n");
			}
		} finally {
			writer.close();
		}
	}

	private static String quote(String value) {
		if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
			return "\"" + value.replace("\"", "\"\"") + "\"";
		}
		return value;
	}

	public static class WorkbookSettings {

		private Encoding encoding = Encoding.getUTF8();

		public void setEncoding(Encoding encoding) {
			this.encoding = encoding;
		}
	}

	public static class WorksheetCollection {

		private final Worksheet first = new Worksheet();

		public Worksheet get(int index) {
			if (index != 0) {
				throw new IndexOutOfBoundsException("Sheet " + index + " does not exist.");
			}
			return first;
		}
	}
}
