/*
 * Immutable carrier of three integers describing a traversal failure, exposed through getters.
 */
package com.aspose.email;

public class TraversalFailureKind
{
	private final int item;
	private final int type;

	private final int sender;

	/**
	 * 
	 * @param item
	 * @param type
	 * @param sender
	 */
	TraversalFailureKind(int item, int type, int sender)
	{
		// The values are fixed at construction.
		this.item = item;
		this.type = type;
		this.sender = sender;
	}

	public final int getItem()
	{
			return item;
	}

	public final int getType()
	{
		return type;
	}
}
