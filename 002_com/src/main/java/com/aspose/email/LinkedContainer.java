/*
 * A ContainerNode with no name of its own that keeps the record it was built from as its target.
 * It can be chained to a following container through setParent; TreeBuilder creates and links
 * these while resolving sections.
 */
package com.aspose.email;

class LinkedContainer extends ContainerNode
{
	
	///#region Fields
	private ContainerNode parent;
	private final IntRangeRecord target;
	///#endregion
	
	///#region Ctor
	public LinkedContainer(int start, int limit, IntRangeRecord source)
	{
		super(start, limit, "");
		
		target = source;
	}
	///#endregion
	
	///#region Properties
	public final ContainerNode getParent()
	{
		return parent;
	}
	
	public final void setParent(ContainerNode value)
	{
		parent = value;
	}
	
	public final IntRangeRecord getTarget()
	{
		return target;
	}
	///#endregion
}
