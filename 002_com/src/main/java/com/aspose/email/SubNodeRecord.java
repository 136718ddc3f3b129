package com.aspose.email;

// An entry of a node's sub-node tree: the sub-node and its data block
class SubNodeRecord
{
	private final NodeId nodeId;
	private final ObjectPointer dataPointer;

	SubNodeRecord(NodeId nodeId, ObjectPointer dataPointer)
	{
		this.nodeId = nodeId;
		this.dataPointer = dataPointer;
	}

	final ObjectPointer getDataPointer()
	{
		return this.dataPointer;
	}
}
