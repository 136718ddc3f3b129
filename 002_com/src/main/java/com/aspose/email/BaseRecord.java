package com.aspose.email;

/**
 * Base of an archive entry: its name and kind and, for an entry whose data is not read in,
 * where its header starts in the archive and the size of its data.
 */
abstract class BaseRecord extends EntryDescriptor
{
	private final long offset;
	private final long size;

	BaseRecord(String name, int type, long offset, long size)
	{
		super(name, type);
		this.offset = offset;
		this.size = size;
	}

	BaseRecord(String name, int type)
	{
		this(name, type, 0L, 0L);
	}

	final long getOffset()
	{
		return this.offset;
	}

	final long getSize()
	{
		return this.size;
	}
}
