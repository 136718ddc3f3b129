package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The columns of a {@link DataTable}, in order.
 */
public class DataColumnCollection extends List<DataColumn> {
	DataColumnCollection() {
	}

	/**
	 * Adds a column; its ordinal is its place in the table.
	 */
	@Override
	public boolean add(DataColumn column) {
		column.setOrdinal(size());
		return super.add(column);
	}

	/**
	 * Tells whether the table has a column of the given name (case ignored).
	 */
	public final boolean contains(String columnName) {
		return indexOf(columnName) >= 0;
	}

	final int indexOf(String columnName) {
		for (int i = 0; i < size(); i++) {
			if (get_Item(i).getColumnName() != null && get_Item(i).getColumnName().equalsIgnoreCase(columnName))
				return i;
		}
		return -1;
	}
}
