/*
 * A value-style handle that pairs a StateBuilder with an index into its table rules. It writes
 * elements into the owner's auxiliary buffer and copies the buffer's exported state back into that
 * rule. Copies share the same owner object, and equality and hashing use both the owner and the
 * index.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

class ElementRef extends Struct
{
	///#region Fields
	private StateBuilder owner;
	private int index;
	///#endregion
	
	///#region Methods
	public ElementRef()
	{
	}
	
	ElementRef(StateBuilder owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	final void writeValue(int value, Element2 element)
	{
		// Stores element.copy() rather than element itself, at position 0 of the auxiliary buffer.
		owner.auxBuffer.putEntry(0, value, element.copy());
	}
	
	/**
	 * exportTo receives one-element arrays so it can hand back values. The rule list is assigned
	 * back directly, while span and extent are copied into the rule's existing objects through
	 * copyTo.
	 */
	final void syncState()
	{
		// The entry's state is passed by reference and the updated values are stored back.
		Node2[][] nodes = new Node2[][] {owner.table.rules[index].rules};
		TwoBitSet[] bits = new TwoBitSet[] {owner.table.rules[index].span};
		Hash[] hashes = new Hash[] {owner.table.rules[index].extent};
		owner.auxBuffer.exportTo(nodes, bits, hashes);
		owner.table.rules[index].rules = nodes[0];
		bits[0].copyTo(owner.table.rules[index].span);
		hashes[0].copyTo(owner.table.rules[index].extent);
	}
	
	public void copyTo(ElementRef target)
	{
		target.owner = this.owner;
		target.index = this.index;
	}
	
	/**
	 * Creates a new handle with the same owner reference and index.
	 */
	public ElementRef duplicate()
	{
		ElementRef result = new ElementRef();
		copyTo(result);
		return result;
	}
	
	@Override
	public Object clone()
	{
		return duplicate();
	}
	
	private boolean matches(ElementRef other)
	{
		return (ObjectComparer.areEqual(other.owner, this.owner) && other.index == this.index);
	}
	
	///#endregion
	
	///#region Equality Members
	@Override
	public int hashCode()
	{
		// Uses the usual base-31 combination; a null owner contributes 0, which matches equals
		// treating two null owners alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ( (owner == null) ? 0 : owner.hashCode() );
		result = prime * result + index;
		return result;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled, a null argument fails here with an AssertionError before the
		// null check below can return false.
		assert (obj != null);
		if (ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof ElementRef))
		{
			return false;
		}
		return matches((ElementRef)obj);
	}
	///#endregion
	
	@Override
	public Object Clone()
	{
		return duplicate();
	}
	
	@Override
	public void CloneTo(Object target)
	{
		copyTo((ElementRef)target);
	}
}
