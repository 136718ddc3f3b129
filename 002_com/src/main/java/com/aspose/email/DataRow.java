package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * A row of a {@link DataTable}: one value for each of the table's columns.
 */
public class DataRow {
	private final DataTable table;
	private final java.util.List<Object> values = new java.util.ArrayList<Object>();

	DataRow(DataTable table) {
		this.table = table;
	}

	/**
	 * Gets the table the row belongs to.
	 */
	public final DataTable getTable() {
		return table;
	}

	/**
	 * Gets the value in the column of the given place.
	 */
	public final Object get(int columnIndex) {
		return columnIndex < values.size() ? values.get(columnIndex) : null;
	}

	/**
	 * Gets the value in the column of the given name.
	 */
	public final Object get(String columnName) {
		return get(ordinalOf(columnName));
	}

	/**
	 * Sets the value in the column of the given name.
	 */
	public final void set(String columnName, Object value) {
		int index = ordinalOf(columnName);
		while (values.size() <= index)
			values.add(null);
		values.set(index, value);
	}

	private int ordinalOf(String columnName) {
		int index = table.getColumns().indexOf(columnName);
		if (index < 0)
			throw new ArgumentException(columnName);
		return index;
	}
}
