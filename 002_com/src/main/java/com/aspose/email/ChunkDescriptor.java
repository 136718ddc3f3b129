package com.aspose.email;

/**
 * An entry of a subnode leaf block: the subnode's id, its data block and the block of its own
 * subnodes (none when empty).
 */
class ChunkDescriptor
{
	private final NodeId id;
	private final ObjectPointer data;
	private final ObjectPointer child;

	ChunkDescriptor(long id, long data, long child, int formatKind)
	{
		this.id = new NodeId(id);
		this.data = ObjectPointer.of(data, formatKind);
		this.child = ObjectPointer.of(child, formatKind);
	}

	final NodeId getId()
	{
		return id;
	}

	final ObjectPointer getData()
	{
		return data;
	}

	final ObjectPointer getChild()
	{
		return child;
	}
}
