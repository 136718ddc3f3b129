package com.aspose.email;

/**
 * A column of a {@link DataTable}.
 */
public class DataColumn {
	private String columnName;
	private int ordinal = -1;
	private boolean unique;
	private boolean allowDBNull = true;
	private boolean readOnly;

	/**
	 * Creates a column without a name.
	 */
	public DataColumn() {
	}

	/**
	 * Gets the name of the column.
	 */
	public final String getColumnName() {
		return columnName;
	}

	/**
	 * Sets the name of the column.
	 */
	public final void setColumnName(String value) {
		columnName = value;
	}

	/**
	 * Gets the place of the column in its table, or -1 when it is in none.
	 */
	public final int getOrdinal() {
		return ordinal;
	}

	final void setOrdinal(int value) {
		ordinal = value;
	}

	/**
	 * Sets whether the values of the column are unique.
	 */
	public final void setUnique(boolean value) {
		unique = value;
	}

	/**
	 * Sets whether the column allows null values.
	 */
	public final void setAllowDBNull(boolean value) {
		allowDBNull = value;
	}

	/**
	 * Sets whether the column is read-only.
	 */
	public final void setReadOnly(boolean value) {
		readOnly = value;
	}
}
