package com.aspose.email;

/**
 * An entry of the archive's central directory: its path, kind, and where its local header starts.
 */
class CentralDirectoryEntry extends EntryDescriptor
{
	private final long offset;
	private final long size;

	CentralDirectoryEntry(String path, int type, long offset, long size)
	{
		super(path, type);
		this.offset = offset;
		this.size = size;
	}

	// position of the entry's local file header
	final long getOffset()
	{
		return offset;
	}

	final long getSize()
	{
		return size;
	}
}
