package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * A leaf block of a node's subnode tree: for each subnode its id, data block and subnode block,
 * 24 bytes each after an 8-byte header.
 */
class DescriptorBlock extends BaseNodeBuilder
{
	private final List<ChunkDescriptor> descriptors = new List<ChunkDescriptor>();

	DescriptorBlock()
	{
	}

	DescriptorBlock(IGenericList<ChunkDescriptor> items)
	{
		descriptors.addRange(items);
		setCount(items.size());
	}

	final void addDescriptor(ChunkDescriptor descriptor)
	{
		descriptors.addItem(descriptor);
	}

	final List<ChunkDescriptor> getDescriptors()
	{
		return descriptors;
	}

	public final int getKind()
	{
		return 3;
	}

	final byte getTotalSize()
	{
		return 0;
	}

	public final int computeSize()
	{
		return 8 + 24 * descriptors.size();
	}

	final ChunkDescriptor getDescriptor(NodeId id, BlockStore store)
	{
		for (ChunkDescriptor descriptor : descriptors)
		{
			if (descriptor.getId().getPacked() == id.getPacked())
			{
				return descriptor;
			}
		}
		return null;
	}

	final IGenericList<ChunkDescriptor> getChildren(BlockStore store)
	{
		return descriptors;
	}

	final void collectTreeBlocks(BlockStore store, IGenericList<ObjectPointer> result)
	{
		if (getInfo() != null)
		{
			result.addItem(getInfo().getPointer());
		}
	}
}
