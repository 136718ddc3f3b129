package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockEntry extends BlockRecord implements TreeEntry
{
	
	///#region Fields
	long blockId;
	///#endregion
	
	///#region Ctor
	BlockEntry(byte[] data)
	{
		blockId = BitConverter.toUInt32(data, 0);
		position = BitConverter.toUInt64(data, 4);
		kind = data[12];
		flags = data[13];
	}
	
	///#endregion
	
	// An entry of the store's node tree: the node, its data block, its subnode block and its parent
	// (8-byte ids in Unicode files, format kind 0; 4-byte in ANSI files).
	private NodeId nodeId;
	private ObjectPointer dataPointer;
	private ObjectPointer blockPointer;
	private NodeId parentId;

	BlockEntry(NodeId nodeId, ObjectPointer dataPointer, long blockPointer, NodeId parentId, int formatKind)
	{
		this.nodeId = nodeId;
		this.dataPointer = dataPointer;
		this.blockPointer = ObjectPointer.of(blockPointer, formatKind);
		this.parentId = parentId;
	}

	BlockEntry(long nodeId, long dataPointer, long blockPointer, long parentId, int formatKind)
	{
		this(new NodeId(nodeId), ObjectPointer.of(dataPointer, formatKind), blockPointer, new NodeId(parentId), formatKind);
	}

	/** Reads the entry as a leaf page of the node tree stores it. */
	BlockEntry(byte[] item, int formatKind)
	{
		if (formatKind == 0)
		{
			nodeId = new NodeId(BitConverter.toUInt64(item, 0));
			dataPointer = new ObjectPointer(BitConverter.toUInt64(item, 8));
			blockPointer = new ObjectPointer(BitConverter.toUInt64(item, 16));
			parentId = new NodeId(BitConverter.toUInt32(item, 24));
		}
		else
		{
			nodeId = new NodeId(BitConverter.toUInt32(item, 0));
			dataPointer = new ObjectPointer(BitConverter.toUInt32(item, 4));
			blockPointer = new ObjectPointer(BitConverter.toUInt32(item, 8));
			parentId = new NodeId(BitConverter.toUInt32(item, 12));
		}
	}

	final NodeId getNodeId()
	{
		return nodeId;
	}

	final ObjectPointer getDataPointer()
	{
		return dataPointer;
	}

	final void setDataPointer(ObjectPointer value)
	{
		dataPointer = value;
	}

	final ObjectPointer getBlockPointer()
	{
		return blockPointer;
	}

	final void setBlockPointer(ObjectPointer value)
	{
		blockPointer = value;
	}

	final NodeId getParentId()
	{
		return parentId;
	}

	/** The file offset the entry was read from. */
	final void setFilePosition(long value)
	{
		position = value;
	}

	@Override
	public final long getKey()
	{
		return nodeId.getPacked();
	}

	@Override
	public final void setKey(long value)
	{
		nodeId = new NodeId(value);
	}

	// 1: a node entry
	@Override
	public final int getEntryType()
	{
		return 1;
	}

	@Override
	public TreeEntry copy()
	{
		BlockEntry entry = new BlockEntry(nodeId, dataPointer, blockPointer.getRawValue(), parentId, 0);
		entry.position = position;
		return entry;
	}
}
