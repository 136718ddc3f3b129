package com.aspose.email;

/**
 * Maps a column of the source table to a field name of the template.
 */
public class DataColumnMapping {
	private final String sourceColumn;
	private final String dataSetColumn;

	/**
	 * Creates a mapping of a source column to a template field.
	 */
	public DataColumnMapping(String sourceColumn, String dataSetColumn) {
		this.sourceColumn = sourceColumn;
		this.dataSetColumn = dataSetColumn;
	}

	/**
	 * Gets the name of the source column.
	 */
	public final String getSourceColumn() {
		return sourceColumn;
	}

	/**
	 * Gets the template field name the column fills.
	 */
	public final String getDataSetColumn() {
		return dataSetColumn;
	}
}
