package com.aspose.email;

/**
 * An entry of the archive's central directory: name, kind, offset of its local header, size,
 * and how often the same entry was met while walking the directory.
 */
class CentralDirectoryEntry extends BaseRecord
{
	private int count;

	CentralDirectoryEntry(String name, int type, long offset, long size)
	{
		super(name, type, offset, size);
	}

	final int getCount()
	{
		return this.count;
	}

	final void setCount(int value)
	{
		this.count = value;
	}
}
