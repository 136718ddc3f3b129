package com.aspose.email;

// An entry of the node tree: a node, its data block and its tree of sub-nodes
class NodeRecord
{
	private final NodeId nodeId;
	private final ObjectPointer dataPointer;
	private final ObjectPointer subNodeTree;

	NodeRecord(NodeId nodeId, ObjectPointer dataPointer, ObjectPointer subNodeTree)
	{
		this.nodeId = nodeId;
		this.dataPointer = dataPointer;
		this.subNodeTree = subNodeTree;
	}

	final ObjectPointer getSubNodeTree()
	{
		return this.subNodeTree;
	}
}
