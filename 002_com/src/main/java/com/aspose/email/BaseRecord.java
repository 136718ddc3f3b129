package com.aspose.email;

/**
 * Base of an archive entry: its name, its size, and, for entries read from the archive,
 * the mode and type of the entry.
 */
abstract class BaseRecord
{
	private final String name;
	private final int length;
	private final long mode;
	private final long type;

	BaseRecord(String name, int length, long mode, long type)
	{
		this.name = name;
		this.length = length;
		this.mode = mode;
		this.type = type;
	}

	BaseRecord(String name, int length)
	{
		this(name, length, 0L, 0L);
	}

	final String getName()
	{
		return this.name;
	}

	final int getLength()
	{
		return this.length;
	}
}
