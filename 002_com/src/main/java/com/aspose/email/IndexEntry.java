package com.aspose.email;

/**
 * An entry of an index block (a block listing other blocks): the key of the first item under the
 * child block and the child block's id.
 */
class IndexEntry
{
	private final ObjectPointer key;
	private final ObjectPointer block;

	IndexEntry(long key, long block, int formatKind)
	{
		// ANSI stores keep 32-bit keys
		this.key = new ObjectPointer(formatKind == 0 ? key : key & 0xFFFFFFFFL);
		this.block = new ObjectPointer(block);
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
