package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * An entry of a branch page of the store's index trees: the lowest key under a child page
 * and the reference to that page.
 */
class BranchEntry implements TreeEntry
{
	private long key;
	private BlockRef ref;

	BranchEntry(long key, BlockRef ref)
	{
		this.key = key;
		this.ref = ref;
	}

	/**
	 Reads the entry as a page stores it: key and page reference of 8 bytes each (format 0, Unicode),
	 or of 4 bytes each (ANSI).
	*/
	BranchEntry(byte[] item, int formatKind)
	{
		if (formatKind == 0)
		{
			key = BitConverter.toUInt64(item, 0);
			ref = new BlockRef(BitConverter.toUInt64(item, 8), BitConverter.toInt64(item, 16), formatKind);
		}
		else
		{
			key = BitConverter.toUInt32(item, 0);
			ref = new BlockRef(BitConverter.toUInt32(item, 4), BitConverter.toInt32(item, 8), formatKind);
		}
	}

	final long getBranchKey()
	{
		return key;
	}

	final BlockRef getRef()
	{
		return ref;
	}

	final void setRef(BlockRef value)
	{
		ref = value;
	}

	@Override
	public final long getKey()
	{
		return key;
	}

	@Override
	public final void setKey(long value)
	{
		key = value;
	}

	// 0: a branch entry
	@Override
	public final int getEntryType()
	{
		return 0;
	}

	@Override
	public TreeEntry copy()
	{
		return new BranchEntry(key, ref);
	}
}
