/*
 * An IntRangeRecord over a start and end block that also holds a left range, a right range and a
 * level, all fixed at construction.
 */
package com.aspose.email;

class SpanPair extends IntRangeRecord
{
	private final IntRangeRecord left;
	private final IntRangeRecord right;
	private final int level;

	/**
	 * The constructor takes left, level and right in that order, with level between the two
	 * ranges.
	 */
	public SpanPair(int startBlock, int endBlock, IntRangeRecord left, int level, IntRangeRecord right)
	{
		super(startBlock, endBlock);
		this.left = left;
		this.right = right;
		this.level = level;
	}

	public final IntRangeRecord getLeft()
	{
		return this.left;
	}

	public final IntRangeRecord getRight()
	{
		return this.right;
	}

	public final int getLevel()
	{
		return this.level;
	}
}
