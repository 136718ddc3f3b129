/*
 * Accumulates bytes in a buffer and writes it into a BlockStore as data blocks. Full data blocks
 * are listed in a leaf LargeDataBlock, and written leaves are listed in a BlockTree. loadObject
 * can seed the writer from an existing object so that appends continue its last, partial data
 * block. append grows the buffer, and finish writes what remains, releases the blocks being
 * rewritten and returns the pointer to the top block.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.Operators;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

// Writes data as 8176-byte blocks, indexed by leaf blocks of up to 1021 entries
class ChunkWriter
{
	private final BlockStore store;
	/**
	 * Pointers to full data blocks not yet grouped into a written leaf block.
	 */
	private final IGenericList<ObjectPointer> leafEntries = new List<ObjectPointer>();
	/**
	 * Pointers to leaf blocks already written; a non-empty list means finish must add a tree
	 * level.
	 */
	private final IGenericList<ObjectPointer> treeBlocks = new List<ObjectPointer>();
	/**
	 * Blocks read during loading whose contents will be rewritten; finish releases them.
	 */
	private final IGenericList<ObjectPointer> replacedBlocks = new List<ObjectPointer>();
	/**
	 * Pending bytes not yet written; null when nothing is pending.
	 */
	private byte[] buffer;

	ChunkWriter(BlockStore store)
	{
		this.store = store;
	}

	final void setBuffer(byte[] value)
	{
		this.buffer = value;
	}

	/**
	 * Finds the object nid under the parent's subnode entry and schedules its top block for
	 * release. A DataBlock's bytes become the buffer directly. A LargeDataBlock or BlockTree is
	 * unpacked so that its last data block becomes the buffer and the earlier blocks are kept.
	 */
	final void loadObject(NodeId parent, NodeId nid)
	{
		BlockEntry subNode = this.store.getBlockEntry(parent);
		ChunkDescriptor node = this.store.getDescriptor(subNode.getBlockPointer(), nid);
		StoreBlock nodeBlock = this.store.loadBlock(node.getData());
		this.replacedBlocks.addItem(node.getData());
		if (CastHelper.is(nodeBlock, DataBlock.class)) this.buffer = ((DataBlock) nodeBlock).getData();
		else
		{
			LargeDataBlock largeBlock = CastHelper.safeCast(nodeBlock, LargeDataBlock.class);
			if (largeBlock != null) this.loadLargeBlock(largeBlock);
			else this.loadBlockTree(CastHelper.safeCast(nodeBlock, BlockTree.class));
		}
	}

	final void append(byte[] data)
	{
		// A block is written only when the pending buffer is at most 8176 bytes and the new data
		// would overflow it; the buffer is first zero-padded to exactly 8176. Example: a buffer of
		// 8000 bytes plus data of 300 gets 176 zero bytes, the block is written, and the buffer
		// becomes the 300 new bytes.
		if (this.buffer != null && this.buffer.length <= 8176 && this.buffer.length + data.length > 8176)
		{
			byte[] padded = Operators.appendBytes(this.buffer, new byte[8176 - this.buffer.length]);
			this.leafEntries.addItem(this.store.writeBlock(padded));
			this.buffer = null;
			// After 1021 data blocks, the leaf is written with a total of 1021 times 8176, which
			// is 8,347,696 bytes, and moved to treeBlocks.
			if (this.leafEntries.size() == 1021) this.flushLeafBlock(this.leafEntries.size() * 8176);
		}
		this.buffer = Operators.appendBytes(this.buffer, data);
	}

	final ObjectPointer finish()
	{
		// totalSize counts the bytes of the current leaf, full blocks plus buffer. total adds 1021
		// times 8176 bytes for every leaf already flushed.
		long totalSize = this.leafEntries.size() * 8176 + (this.buffer != null ? this.buffer.length : 0);
		long total = this.treeBlocks.size() * 1021 * 8176 + totalSize;
		for (ObjectPointer pointer : this.replacedBlocks) this.store.releaseBlock(pointer);
		// There are three result shapes. With flushed leaves, the last leaf is written and a
		// BlockTree over all leaves is returned. With only data blocks, a single leaf is returned.
		// Otherwise the buffer alone is written as one data block.
		if (this.treeBlocks.size() != 0)
		{
			if (this.buffer != null)
			{
				this.leafEntries.addItem(this.store.writeBlock(this.buffer));
				this.buffer = null;
			}
			this.flushLeafBlock(totalSize);
			return this.flushTreeBlock(total);
		}
		else if (this.leafEntries.size() != 0)
		{
			if (this.buffer != null)
			{
				this.leafEntries.addItem(this.store.writeBlock(this.buffer));
				this.buffer = null;
			}
			return this.flushLeafBlock(totalSize);
		}
		else
		{
			return this.store.writeBlock(this.buffer);
		}
	}

	/**
	 * Writes a LargeDataBlock over the pending data-block pointers with its count masked to 16
	 * bits, and records a header for it. It then clears the pending list and adds the new leaf to
	 * treeBlocks.
	 */
	private ObjectPointer flushLeafBlock(long totalSize)
	{
		LargeDataBlock leaf = new LargeDataBlock();
		leaf.setCount(this.leafEntries.size() & 65535);
		leaf.setTotalSize(totalSize);
		for (ObjectPointer value : this.leafEntries) leaf.getEntries().addItem(value);
		BlockRef blockRef = this.store.writeBlockNode(leaf);
		this.store.writeEntry(new RecordHeader(blockRef, leaf.computeSize() & 65535, 2));
		this.leafEntries.clear();
		this.treeBlocks.addItem(blockRef.getPointer());
		return blockRef.getPointer();
	}

	/**
	 * Every entry but the last goes back to leafEntries. The last data block is scheduled for
	 * release, and its bytes become the buffer so that appends continue it.
	 */
	private void loadLargeBlock(LargeDataBlock block)
	{
		for (int i = 0; i < block.getEntries().size(); i++)
		{
			if (i != block.getEntries().size() - 1) this.leafEntries.addItem(block.getEntries().get_Item(i));
			else
			{
				this.replacedBlocks.addItem(block.getEntries().get_Item(i));
				this.buffer = ((DataBlock) this.store.loadBlock((ObjectPointer) block.getEntries().get_Item(i))).getData();
			}
		}
	}

	/**
	 * Every leaf but the last is kept in treeBlocks. The last leaf is scheduled for release and
	 * unpacked with loadLargeBlock.
	 */
	private void loadBlockTree(BlockTree block)
	{
		for (int i = 0; i < block.getBlocks().size(); i++)
		{
			if (i != block.getBlocks().size() - 1) this.treeBlocks.addItem(block.getBlocks().get_Item(i));
			else
			{
				this.replacedBlocks.addItem(block.getBlocks().get_Item(i));
				this.loadLargeBlock((LargeDataBlock) this.store.loadBlock((ObjectPointer) block.getBlocks().get_Item(i)));
			}
		}
	}

	private ObjectPointer flushTreeBlock(long totalSize)
	{
		BlockTree blockTree = new BlockTree();
		blockTree.setBlockCount(this.treeBlocks.size() & 65535);
		blockTree.setTotalSize(totalSize);
		for (ObjectPointer value : this.treeBlocks) blockTree.getBlocks().addItem(value);
		BlockRef blockRef = this.store.writeBlockNode(blockTree);
		this.store.writeEntry(new RecordHeader(blockRef, blockTree.computeSize() & 65535, 2));
		return blockRef.getPointer();
	}
}
