/*
 * An IntRangeRecord built from a start and a count that also keeps references to two other
 * records, left and right, which are fixed at construction.
 */
package com.aspose.email;

class IntRange2 extends IntRangeRecord
{
    final IntRangeRecord left;
    final IntRangeRecord right;
    public IntRange2(int start, int count, IntRangeRecord left, IntRangeRecord right)
    {
        super(start, count);
        this.left = left;
        this.right = right;
    }

    public final IntRangeRecord getLeft()
    {
        return left;
    }

    public final IntRangeRecord getRight()
    {
        return right;
    }
}
