/*
 * An immutable pair of int bounds; the constructor accepts start greater than end.
 */
package com.aspose.email;

class IntRange
{
	private final int start;
	private final int end;

	public IntRange(int start, int end)
	{
		this.start = start;
		this.end = end;
	}
	
	public final int getEnd()
	{
		return end;
	}
	
	public final int getStart()
	{
		return start;
	}

}
