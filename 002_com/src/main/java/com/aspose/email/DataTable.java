package com.aspose.email;

/**
 * A table of data for mail merge: named columns and rows of values.
 */
public class DataTable {
	private final DataColumnCollection columns = new DataColumnCollection();
	private final DataRowCollection rows = new DataRowCollection();

	/**
	 * Creates an empty table.
	 */
	public DataTable() {
	}

	/**
	 * Gets the columns of the table.
	 */
	public final DataColumnCollection getColumns() {
		return columns;
	}

	/**
	 * Gets the rows of the table.
	 */
	public final DataRowCollection getRows() {
		return rows;
	}

	/**
	 * Creates a row with the table's columns; add it with {@code getRows().add(row)}.
	 */
	public final DataRow newRow() {
		return new DataRow(this);
	}
}
