/*
 * Cursor over a Syntax table: each query reads the entry at the table's current position, so
 * answers change as that position moves. Copies share the same Syntax reference, and equality and
 * hashing go by that reference through ObjectComparer.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;

class ItemCursor extends com.aspose.email.system.Struct
{
	/**
	 * Leaves table null, so entry queries throw NullPointerException until copyTo or the Syntax
	 * constructor supplies a table.
	 */
	public ItemCursor()
	{
	}

	ItemCursor(Syntax syntax)
	{
		table = syntax;
	}

	final boolean isValid()
	{
		return table.entries[table.position].isValid();
	}
	final boolean isReadable()
	{
		return table.entries[table.position].isReadable();
	}
	
	final boolean isWritable()
	{
		return table.entries[table.position].isWritable();
	}

	final int getIndex()
	{
		return table.entries[table.position].index;
	}

	/**
	 * hasMore tests the current entry's rows list, and hasNext tests its columns list.
	 */
	final boolean hasMore()
	{
		return !table.entries[table.position].rows.isEmpty();
	}
	
	final Syntax.Rows getRows()
	{
		return new Syntax.Rows(table);
	}

	final boolean hasNext()
	{
		return !table.entries[table.position].columns.isEmpty();
	}

	final Syntax.Columns getColumns()
	{
		return new Syntax.Columns(table);
	}

	private Syntax table;

	public void copyTo(ItemCursor target)
	{
		target.table = table;
	}

	public ItemCursor copy()
	{
		ItemCursor temp = new ItemCursor();
		copyTo(temp);
		return temp;
	}

	public Object clone()
	{
		return copy();
	}

	private boolean valueEquals(ItemCursor rhs)
	{
		return ObjectComparer.areEqual(rhs.table, this.table);
	}

	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A null table hashes to 31; otherwise the hash is 31 plus the table's hash.
		result = prime * result + ((this.table == null) ? 0 : this.table.hashCode());
		return result;
	}

	public boolean equals(Object rhs)
	{
		assert rhs != null;
		if (rhs == null)
			return false;
		if (ObjectComparer.isSameInstance(this, rhs))
			return true;
		if (!(rhs instanceof ItemCursor))
			return false;
		return valueEquals((ItemCursor)rhs);
	}

	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object target)
	{
		copyTo((ItemCursor)target);
	}
}
