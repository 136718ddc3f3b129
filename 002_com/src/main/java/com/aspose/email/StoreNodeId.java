package com.aspose.email;

/**
 * A node id of the store: its value, whose low five bits give the node's type
 * (2 folder, 4 message, ...).
 */
final class StoreNodeId
{
	private final long a;

	StoreNodeId(long nodeId)
	{
		this.a = nodeId & 0xffffffffL;
	}

	final long a()
	{
		return a;
	}

	// the node's type
	final int b()
	{
		return (int) (a & 0x1f);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof StoreNodeId && ((StoreNodeId) obj).a == a;
	}

	@Override
	public int hashCode()
	{
		return (int) (a ^ (a >>> 32));
	}
}
