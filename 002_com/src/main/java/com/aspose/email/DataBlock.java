/*
 * Holds one block's raw bytes together with its size and block info, and writes replacement data
 * into a block store. createNode writes the given bytes as a new block, points the old store entry
 * at it (by node id or by swapping entries), then adopts the bytes and a rebuilt info. parseNode
 * instead writes the bytes as a second block and writes a large data block listing the existing
 * pointer and the new one, then points the node's entry at that. Both reject null, empty or
 * oversized input before touching the store.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DataBlock extends BlockCodec
{
	private byte[] data;

	public DataBlock(byte[] data, int s, BlockInfo info)
	{
		this.data = data;
		this.setSize(s);
		this.setInfo(info);
	}

	public final byte[] getData()
	{
		return this.data;
	}
	/**
	 Data size in bytes

	@return int
	*/
	@Override
	public int computeSize()
	{
		// Uses the stored array's length, which is kept apart from the size passed to the
		// constructor and can differ from it.
		return this.getData().length;
	}

	@Override
	public int getKind()
	{
		return 0;
	}

	@Override
	BlockRef createNode(NodeId nodeId, ObjectPointer p, byte[] bytes, BlockStore store)
	{
		if (bytes == null || bytes.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
		// Checked before any write, so a rejected buffer leaves the store unchanged; within this
		// bound the 0xFFFF masks below never truncate the length.
		if (bytes.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}
		BlockRef r = store.writeNewBlock(bytes, true);
		// The old entry is looked up through the current info's pointer, which must happen before
		// setInfo replaces that info at the end.
		RecordHeader entry = store.getEntry(this.getInfo().getPointer());
		RecordHeader newEntry = new RecordHeader(r, bytes.length & 0xFFFF, entry.getFlags());
		if (nodeId != null)
		{
			store.replaceEntry(nodeId, newEntry);
		}
		else
		{
			store.swapEntries(entry, newEntry);
		}
		this.data = bytes;
		this.setInfo(new BlockInfo(bytes.length & 0xFFFF, MapiPropertyUtils.xorFoldOf(r.getOffset(), r.getPointer()), MapiPropertyUtils.hashBytes(bytes), r.getPointer()));
		return r;
	}

	@Override
	BlockRef parseNode(NodeId nodeId, byte[] bytes, BlockStore store)
	{
		if (bytes == null || bytes.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
		if (bytes.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}
		BlockRef r = store.writeNewBlock(bytes, true);

		// The new block gets its own entry with flags 2, separate from the entry that is later
		// pointed at the large data block.
		store.writeEntry(new RecordHeader(r, bytes.length & 0xFFFF, 2));

		// the existing block and the new one are joined by a large data block
		LargeDataBlock ld = new LargeDataBlock();
		ld.setCount(2);
		// Total is the low 16 bits of the current info's kind value plus the new byte count, e.g.
		// 100 and 50 give 150.
		ld.setTotalSize((long) ((this.getInfo().getKind() & 0xFFFF) + Array.boxing(bytes).getLength()));
		ld.getEntries().addItem(this.getInfo().getPointer());
		ld.getEntries().addItem(r.getPointer());
		RecordHeader entry = store.getEntry(this.getInfo().getPointer());
		BlockRef ldRef = store.writeBlockNode(ld);

		RecordHeader newEntry = new RecordHeader(ldRef, ld.getSize() & 0xFFFF, entry.getFlags());
		if (nodeId != null)
		{
			store.updateNodeEntryRef(nodeId, newEntry);
		}
		else
		{
			store.writeEntry(newEntry);
		}

		return ldRef;
	}

	@Override
	public void writeTo(BlockStore store)
	{
		store.relocateBlock(store.getEntry(this.getInfo().getPointer()), this.getInfo().getKind(), this.getSize());
	}

	@Override
	int measureNode(BlockStore store)
	{
		return 1;
	}

	@Override
	public byte[] toBytes(BlockStore store)
	{
		return this.getData();
	}

	@Override
	public void collectBlocks(NodeId nodeId, BlockStore store, IGenericList<ObjectPointer> rads)
	{
		rads.addItem(this.getInfo().getPointer());
	}

	@Override
	ObjectPointer readPointer(int index, BlockStore store)
	{
		// This block holds a single pointer, its own, matching measureNode's 1 and collectBlocks
		// adding one pointer, so only index 0 is valid.
		if (index != 0)
		{
			throw new ArgumentOutOfRangeException(GenderConverter.format(index, DefaultCharset.getInstance()), StringDecoder.decode(new byte[]{}));
		}
		return this.getInfo().getPointer();
	}

	public final DataBlock copy()
	{
		// The bytes go into a new array, so the copy's data does not share the original array;
		// size and info are passed on as returned.
		byte[] newBuffer = new byte[this.data.length];
		Array.copy(Array.boxing(this.data), Array.boxing(newBuffer), this.data.length);
		return new DataBlock(newBuffer, this.getSize(), this.getInfo());
	}
}
