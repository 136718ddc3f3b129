package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A page of one of the store's index trees (type 128: the block tree, 129: the node tree): its level
 * (0 for a leaf), its entries, where it is stored and its trailer. A leaf of the node tree holds
 * 32-byte entries (16 in ANSI files), all other pages 24-byte entries (12 in ANSI files), in the
 * 488 bytes (496 in ANSI files) before the page's counts.
 */
class TreePage
{
	private final List<TreeEntry> items = new List<TreeEntry>();
	private final BlockSource info = new BlockSource();
	private final byte level;
	private final byte entrySize;
	private final byte maxCount;
	private BlockRef ref;

	TreePage(int type, byte level, int version)
	{
		this.info.setType(type);
		this.level = level;
		boolean ansi = version == 1;
		if (type == 129 && level == 0)
		{
			this.entrySize = (byte) (ansi ? 16 : 32);
		}
		else
		{
			this.entrySize = (byte) (ansi ? 12 : 24);
		}
		this.maxCount = (byte) ((ansi ? 496 : 488) / this.entrySize);
	}

	final List<TreeEntry> getItems()
	{
		return items;
	}

	final byte getCount()
	{
		return (byte) items.size();
	}

	final byte getMaxCount()
	{
		return maxCount;
	}

	final byte getEntrySize()
	{
		return entrySize;
	}

	final byte getLevel()
	{
		return level;
	}

	final BlockSource getInfo()
	{
		return info;
	}

	final BlockRef getRef()
	{
		return ref;
	}

	final void setRef(BlockRef value)
	{
		ref = value;
	}
}
