package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * What the blocks of a store file ({@link StoreBlock}) read and write through: the block and node
 * trees of the file and the space its blocks take ({@link PstFile}).
 */
abstract class BlockStore
{
	abstract StoreBlock loadBlock(ObjectPointer blockId);

	abstract RecordHeader getEntry(ObjectPointer blockId);

	abstract BlockEntry getBlockEntry(NodeId nodeId);

	abstract ChunkDescriptor getDescriptor(ObjectPointer descriptorId, NodeId id);

	/** Writes the data as a new block (one data block, or a list of them for more than 8176 bytes). */
	abstract ObjectPointer writeBlock(byte[] content);

	abstract BlockRef writeNewBlock(byte[] blockData, boolean encrypt);

	abstract BlockRef writeBlockNode(StoreBlock block);

	/** Writes a subnode leaf block of the items and points the node (when given) at it. */
	abstract ObjectPointer writeChunkList(IGenericList<ChunkDescriptor> items, NodeId wholePoint);

	abstract void writeEntry(RecordHeader entry);

	abstract void writeEntries(IGenericList<RecordHeader> entries);

	/** Frees the block of the first entry and writes the second. */
	abstract void swapEntries(RecordHeader entry1, RecordHeader entry2);

	/** Points the node at the block of the record, freeing the node's former block. */
	abstract void replaceEntry(NodeId id, RecordHeader record);

	/** Points the node at the block of the record, keeping the node's former block. */
	abstract void updateNodeEntryRef(NodeId folderId, RecordHeader nodeRecord);

	abstract boolean relocateBlock(RecordHeader nodeEntry, int length, int padding);

	abstract void releaseBlock(ObjectPointer blockRef);
}
