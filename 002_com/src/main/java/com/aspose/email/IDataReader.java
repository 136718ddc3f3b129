package com.aspose.email;

/**
 * Reads the rows of a data source forward, one at a time.
 */
public interface IDataReader {
	/**
	 * Gets a table that describes the columns of the source, one row per column.
	 */
	DataTable getSchemaTable();

	/**
	 * Advances to the next row.
	 * 
	 * @return true if there is another row.
	 */
	boolean read();

	/**
	 * Gets the value of the named column in the current row.
	 */
	Object get(String name);
}
