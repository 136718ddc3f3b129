package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * An entry of an index block (a block listing other blocks): the key of the first item under the
 * child block and the child block's id. In an archive index (see {@link ArchiveIndexReader}) it is
 * the raw 8-byte entry whose type word has its high bit set.
 */
class IndexEntry extends RawEntry
{
	private final ObjectPointer key;
	private final ObjectPointer block;

	IndexEntry(long key, long block, int formatKind)
	{
		super(null, 0L);
		// ANSI stores keep 32-bit keys
		this.key = new ObjectPointer(formatKind == 0 ? key : key & 0xFFFFFFFFL);
		this.block = new ObjectPointer(block);
	}

	IndexEntry(long offset, byte[] data)
	{
		super(data, offset);
		this.key = null;
		this.block = null;
	}

	/** Whether the archive entry's type word (less its high bit) is 0 or 0x7FFFFFFF: an unused slot. */
	final boolean isEmpty()
	{
		long type = BitConverter.toUInt32(data, 0) & 0x7FFFFFFFL;
		return type == 0L || type == 0x7FFFFFFFL;
	}

	final ObjectPointer getKey()
	{
		return key;
	}

	final ObjectPointer getBlock()
	{
		return block;
	}
}
