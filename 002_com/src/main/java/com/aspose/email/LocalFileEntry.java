package com.aspose.email;

/**
 * An entry read at its local file header: its path and kind, with either its data or where it lies.
 */
class LocalFileEntry extends EntryDescriptor
{
	private final byte[] data;
	private final long offset;
	private final long size;

	LocalFileEntry(String path, byte[] data, int type)
	{
		super(path, type);
		this.data = data;
		this.offset = -1;
		this.size = data.length;
	}

	LocalFileEntry(String path, int type, long offset, long size)
	{
		super(path, type);
		this.data = null;
		this.offset = offset;
		this.size = size;
	}

	// the entry's bytes, or null when only its place was read
	final byte[] getData()
	{
		return data;
	}

	// position of the entry's local file header, or -1 when its data was read
	final long getOffset()
	{
		return offset;
	}

	final long getSize()
	{
		return size;
	}
}
