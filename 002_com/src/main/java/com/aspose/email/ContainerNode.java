/*
 * A named range of source positions that holds a name-to-record entry list and a list of child
 * ranges. TreeBuilder fills the children while resolving a section, and returns a section already
 * flagged as marked unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ContainerNode extends IntRange
{
	
	///#region Fields
	private final String name;
	private final EntryList entries;
	private final IntRangeList children;
	private boolean marked;
	///#endregion
	
	///#region Ctor
	public ContainerNode(int start, int end, String name)
	{
		super(start, end);
		
		this.name = name;
		this.entries = new EntryList();
		this.children = new IntRangeList();
	}
	///#endregion
	
	///#region Properties
	public final EntryList getEntries()
	{
		return entries;
	}
	
	/**
	 * Searches the entries in order, comparing names case-insensitively. The first match wins, and
	 * null means no entry has that name.
	 */
	public final IntRangeRecord findEntry(String name)
	{
		for (NamedValue2 nv : entries)
		{
			if (StringUtils.compare(nv.getName(), name, true) == 0)
			{
				return nv.getValue();
			}
		}
		
		return null;
	}
	
	public final IntRangeList getChildren()
	{
		return children;
	}
	
	public final String getName()
	{
		return name;
	}
	
	public final boolean isMarked()
	{
		return marked;
	}
	
	public final void setMarked(boolean value)
	{
		marked = value;
	}
	///#endregion
}
