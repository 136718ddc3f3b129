package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * A block of the store file as read from or written to it: its kind (0 a data block, 1 a block
 * listing data blocks, 2 a block listing such lists, 3 a subnode leaf block, 4 a subnode index block),
 * its trailer, the padding after its data, and its content.
 */
interface StoreBlock
{
	int getKind();

	BlockInfo getInfo();

	void setInfo(BlockInfo value);

	/** The padding between the block's data and its trailer. */
	int getSize();

	/** The size of the block's data. */
	int computeSize();

	/** The data the block holds, joined from the blocks it lists. */
	byte[] toBytes(BlockStore store);

	/** Frees the block and the blocks it lists. */
	void writeTo(BlockStore store);

	/** Adds the ids of the data blocks under this block to the list. */
	void collectBlocks(NodeId nodeId, BlockStore store, IGenericList<ObjectPointer> result);
}
