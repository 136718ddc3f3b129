package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Named group of ZoneNames entries. addEntry fills a new ZoneNames and stores a copy of it, and
 * getEntries returns the live list, so callers see later additions.
 */
class RecordGroup
{
	private String name;
	private final List<ZoneNames> entries = new List<ZoneNames>();
	private String tag;
	private RecordGroup()
	{

	}
	RecordGroup(String n)
	{
		this();
		name = n;
	}

	final void setTag(String value)
	{
		tag = value;
	}

	public final String getName()
	{
		return name;
	}

	final void addEntry(String displayName, String name, String shortName)
	{
		ZoneNames entry = new ZoneNames();
		entry.displayName = displayName;
		entry.name = name;
		entry.shortName = shortName;
		entries.addItem((entry).copy());
	}

	final List<ZoneNames> getEntries()
	{
		return entries;
	}
}
