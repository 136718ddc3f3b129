package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * A block of a node's subnode tree: a leaf block listing the subnodes ({@link DescriptorBlock}) or
 * an index block listing leaf blocks ({@link IndexBlock}). It holds no data of its own.
 */
abstract class BaseNodeBuilder implements StoreBlock
{
	private BlockInfo info;
	private int size;
	private int count;

	/** The block type (2 for both subnode blocks). */
	final byte getMajorVersion()
	{
		return 2;
	}

	/** The block's level in the subnode tree (0 for a leaf block). */
	abstract byte getTotalSize();

	/** The subnode with the given id, or null. */
	abstract ChunkDescriptor getDescriptor(NodeId id, BlockStore store);

	/** All subnodes under this block, in order. */
	abstract IGenericList<ChunkDescriptor> getChildren(BlockStore store);

	/** The blocks of the subnode tree itself under this block, this one first. */
	abstract void collectTreeBlocks(BlockStore store, IGenericList<ObjectPointer> result);

	final ChunkDescriptor getDescriptorAt(int index, BlockStore store)
	{
		return getChildren(store).get_Item(index);
	}

	/**
	 * Writes the node's subnode list anew with one subnode replaced by the given descriptor (into
	 * the list given), points the node at the new tree and frees the blocks of the old tree.
	 */
	final void buildChildren(NodeId nodeId, RecordHeader header, ChunkDescriptor descriptor, IGenericList<ChunkDescriptor> list, BlockStore file)
	{
		IGenericList<ObjectPointer> treeBlocks = new List<ObjectPointer>();
		collectTreeBlocks(file, treeBlocks);
		list.clear();
		for (ChunkDescriptor child : getChildren(file))
		{
			list.addItem(child.getId().getPacked() == descriptor.getId().getPacked() ? descriptor : child);
		}
		file.writeChunkList(list, nodeId);
		for (ObjectPointer block : treeBlocks)
		{
			RecordHeader entry = file.getEntry(block);
			StoreBlock treeBlock = file.loadBlock(block);
			file.relocateBlock(entry, treeBlock.getInfo().getKind(), treeBlock.getSize());
		}
	}

	public final BlockInfo getInfo()
	{
		return info;
	}

	public final void setInfo(BlockInfo value)
	{
		info = value;
	}

	public final int getSize()
	{
		return size;
	}

	public final void setSize(int value)
	{
		size = value;
	}

	final int getCount()
	{
		return count;
	}

	final void setCount(int value)
	{
		count = value;
	}

	public final byte[] toBytes(BlockStore store)
	{
		throw new NotSupportedException("A subnode block holds no data of its own.");
	}

	/** Frees the blocks of the subnode tree and the data and subnode blocks of every subnode. */
	public final void writeTo(BlockStore store)
	{
		IGenericList<ObjectPointer> treeBlocks = new List<ObjectPointer>();
		collectTreeBlocks(store, treeBlocks);
		for (ChunkDescriptor child : getChildren(store))
		{
			store.releaseBlock(child.getData());
			if (!child.getChild().isNull())
			{
				store.loadBlock(child.getChild()).writeTo(store);
			}
		}
		for (ObjectPointer block : treeBlocks)
		{
			store.releaseBlock(block);
		}
	}

	/** Adds the data blocks of the subnodes (of the given subnode only, when one is given). */
	public final void collectBlocks(NodeId nodeId, BlockStore store, IGenericList<ObjectPointer> result)
	{
		for (ChunkDescriptor child : getChildren(store))
		{
			if (nodeId == null || child.getId().getPacked() == nodeId.getPacked())
			{
				result.addItem(child.getData());
			}
		}
	}
}
