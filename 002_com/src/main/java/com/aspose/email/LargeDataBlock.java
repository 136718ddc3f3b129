package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class LargeDataBlock extends BlockCodec {
	private final byte majorVersion;

	public final byte getMajorVersion() {
		return majorVersion;
	}

	private final byte minorVersion;

	public final byte getMinorVersion() {
		return minorVersion;
	}

	private int count;

	public final int getCount() {
		return count;
	}

	public final void setCount(int value) {
		count = value;
	}

	private long totalSize;

	public final long getTotalSize() {
		return totalSize;
	}

	public final void setTotalSize(long value) {
		totalSize = value;
	}

	private List<ObjectPointer> entries = new List<ObjectPointer>();

	public final List<ObjectPointer> getEntries() {
		return this.entries;
	}

	public LargeDataBlock() {
		majorVersion = 1;
		minorVersion = 1;
	}

	@Override
	public int computeSize() {
		return 8 * (this.getEntries().size() + 1);
	}

	@Override
	public int getKind() {
		return 1;
	}

	@Override
	BlockRef createNode(NodeId tree, ObjectPointer dataPointer, byte[] data, BlockStore store) {
		if (data == null || data.length == 0) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (data.length > 8176) {
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}
		// Write the new data block
		BlockRef node = store.writeNewBlock(data, true);
		// Retrieving entry
		RecordHeader oldEntry = store.getEntry(dataPointer);
		// Write entry
		RecordHeader entry = new RecordHeader(node, Array.boxing(data).getLength(),
				oldEntry.getFlags());
		store.swapEntries(oldEntry, entry);

		this.totalSize = (this.totalSize & 0xFFFFFFFFl)
				- (oldEntry.getIndex() & 0xFFFF) + (entry.getIndex() & 0xFFFF);

		// Update LargeDataNode entries
		for (int i = 0; i < this.entries.size(); i++) {
			if (this.entries.get_Item(i).getAddress() == dataPointer.getAddress()) {
				this.entries.set_Item(i, node.getPointer());
			}
		}

		// Update LargeDataNode entry
		RecordHeader oldLargeDataEntry = store.getEntry(this.getInfo().getPointer());

		// Write LargeDataNode
		BlockRef newLargeData = store.writeBlockNode(this);

		// Write entry
		RecordHeader newLargeDataEntry = new RecordHeader(newLargeData, this.computeSize(),
				oldLargeDataEntry.getFlags());

		if (tree != null) {
			store.replaceEntry(tree, newLargeDataEntry);
		} else {
			store.swapEntries(oldLargeDataEntry, newLargeDataEntry);
		}

		// Return result
		return newLargeData;
	}

	@Override
	BlockRef parseNode(NodeId tree, byte[] data, BlockStore store) {
		if (data == null || data.length == 0) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (data.length > 8176) {
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}
		// Write DataNode
		BlockRef dataNode = store.writeNewBlock(data, true);
		// Write entry
		store.writeEntry(new RecordHeader(dataNode, Array.boxing(data).getLength(), 2));

		// Have we totally exceeds 1021?
		if (this.entries.size() == 1021) {
			// Creating LargeDataNode
			LargeDataBlock largeNode = new LargeDataBlock();
			largeNode.setCount(1);
			largeNode.setTotalSize(Array.boxing(data).getLength());
			largeNode.getEntries().addItem(dataNode.getPointer());
			// Write LargeBlockNode
			BlockRef nodeRef = store.writeBlockNode(largeNode);
			// Write entry
			store.writeEntry(new RecordHeader(nodeRef, largeNode.computeSize(), 2));

			// Creating BlockTree
			BlockTree node = new BlockTree();
			node.setBlockCount(2);
			node.setTotalSize((this.getTotalSize() & 0xFFFFFFFFl) + Array.boxing(data).getLength());
			node.getBlocks().addItem(this.getInfo().getPointer());
			node.getBlocks().addItem(nodeRef.getPointer());

			// Retrieving entry
			RecordHeader oldEntry = store.getEntry(this.getInfo().getPointer());

			// Write BlockTree
			BlockRef newNode = store.writeBlockNode(node);

			// Write entry
			RecordHeader entry = new RecordHeader(newNode, node.computeSize() & 0xFFFF,
					oldEntry.getFlags());

			if (tree != null) {
				store.updateNodeEntryRef(tree, entry);
			} else {
				store.writeEntry(entry);
			}

			// Return result
			return newNode;
		}

		// Update LargeDataBlock entries
		this.entries.addItem(dataNode.getPointer());
		this.count++;
		this.totalSize = (this.totalSize & 0xFFFFFFFFl)
				+ (Array.boxing(data).getLength() & 0xFFFFFFFFl);

		// Retrieving entry
		RecordHeader oldEntry = store.getEntry(this.getInfo().getPointer());

		// Write LargeDataBlock
		BlockRef newNode = store.writeBlockNode(this);

		// Write entry
		RecordHeader entry = new RecordHeader(newNode, this.computeSize() & 0xFFFF,
				oldEntry.getFlags());

		if (tree != null) {
			store.replaceEntry(tree, entry);
		} else {
			store.swapEntries(oldEntry, entry);
		}

		return newNode;
	}

	@Override
	public void writeTo(BlockStore store) {
		Preconditions.requireNonNull(store, StringDecoder.decode(new byte[]{}));

		RecordHeader largeDataRecord = store.getEntry(this.getInfo().getPointer());
		// Update BlockRef
		boolean success = store.relocateBlock(largeDataRecord, this.getInfo().getKind(),
				this.getSize());
		if (success) {
			// Release blocks
			for (ObjectPointer blockPointer : this.getEntries()) {
				store.releaseBlock(blockPointer);
			}
		}
	}

	static BlockRef createFromBytes(byte[] value, BlockStore store) {
		// Initializing buffer for one data block
		byte[] buffer = new byte[8176];
		// Initializing offset of source raw buffer
		int offset = 0;

		// Creating new large data block
		LargeDataBlock largeNode = new LargeDataBlock();

		// Initializing record entries array
		List<RecordHeader> entries = new List<RecordHeader>();

		// Converting source buffer to tree of block entries
		while (offset < value.length) {
			// Is that the last block?
			if (value.length - offset < buffer.length) {
				// Reinitializing buffer with the size of last buffer size
				buffer = new byte[value.length - offset];
			}

			// Copying to "buffer" portion of source data
			ArrayCopier.copy(Array.boxing(value), offset, Array.boxing(buffer), 0,
					buffer.length);
			// Increment the offset for "buffer" size
			offset += buffer.length;

			// Writing new data block
			BlockRef dataNode = store.writeNewBlock(buffer, true);
			// Add new data entry
			entries.addItem(new RecordHeader(dataNode, Array.boxing(buffer).getLength(), 2));

			// Store new data record index
			largeNode.getEntries().addItem(dataNode.getPointer());
		}

		// Finishing large data node creation
		largeNode.setCount(largeNode.getEntries().size());
		largeNode.setTotalSize(Array.boxing(value).getLength());

		// Writing large data node
		BlockRef nodeRef = store.writeBlockNode(largeNode);
		// Add large data node record entry
		entries.addItem(new RecordHeader(nodeRef, largeNode.computeSize(), 2));

		// Write entries
		store.writeEntries(entries);

		// Return result
		return nodeRef;
	}

	@Override
	int measureNode(BlockStore store) {
		return this.getCount();
	}

	@Override
	public byte[] toBytes(BlockStore store) {
		// Reading block data and concatenating the data to single byte array
		List<byte[]> refList = new List<byte[]>();
		for (ObjectPointer blockRef : this.getEntries()) {
			DataBlock dataBlock = (DataBlock) store.loadBlock(blockRef);
			refList.addItem(dataBlock.getData());
		}

		return ByteUtils.concat(refList);
	}

	@Override
	public void collectBlocks(NodeId tree, BlockStore store, IGenericList<ObjectPointer> result) {
		// Iterating over sub-blocks
		for (ObjectPointer subPointer : this.getEntries()) {
			// Adding the blocks to "result" list
			result.addItem(subPointer);
		}
	}

	@Override
	ObjectPointer readPointer(int index, BlockStore store) {
		return this.getEntries().get_Item(index);
	}
}
