package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * An index block of a node's subnode tree: for each leaf block the id of its first subnode and the
 * leaf block's id, 16 bytes each after an 8-byte header.
 */
class IndexBlock extends BaseNodeBuilder
{
	private final List<IndexEntry> entries = new List<IndexEntry>();

	IndexBlock()
	{
	}

	IndexBlock(IGenericList<IndexEntry> items)
	{
		entries.addRange(items);
		setCount(items.size());
	}

	final void addEntry(IndexEntry entry)
	{
		entries.addItem(entry);
	}

	final List<IndexEntry> getEntries()
	{
		return entries;
	}

	public final int getKind()
	{
		return 4;
	}

	final byte getTotalSize()
	{
		return 1;
	}

	public final int computeSize()
	{
		return 8 + 16 * entries.size();
	}

	/** Looks in the leaf block of the last entry whose key is not above the id. */
	final ChunkDescriptor getDescriptor(NodeId id, BlockStore store)
	{
		IndexEntry found = null;
		for (IndexEntry entry : entries)
		{
			if (entry.getKey().getRawValue() > id.getPacked())
			{
				break;
			}
			found = entry;
		}
		if (found == null)
		{
			return null;
		}
		return ((BaseNodeBuilder) store.loadBlock(found.getBlock())).getDescriptor(id, store);
	}

	final IGenericList<ChunkDescriptor> getChildren(BlockStore store)
	{
		List<ChunkDescriptor> result = new List<ChunkDescriptor>();
		for (IndexEntry entry : entries)
		{
			result.addRange(((BaseNodeBuilder) store.loadBlock(entry.getBlock())).getChildren(store));
		}
		return result;
	}

	final void collectTreeBlocks(BlockStore store, IGenericList<ObjectPointer> result)
	{
		if (getInfo() != null)
		{
			result.addItem(getInfo().getPointer());
		}
		for (IndexEntry entry : entries)
		{
			((BaseNodeBuilder) store.loadBlock(entry.getBlock())).collectTreeBlocks(store, result);
		}
	}
}
