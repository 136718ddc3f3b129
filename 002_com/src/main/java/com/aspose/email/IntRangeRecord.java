/*
 * Abstract integer range that passes its first and last bounds unchanged to IntRange.
 */
package com.aspose.email;

abstract class IntRangeRecord extends IntRange
{
    protected IntRangeRecord(int first, int last)
    {
        super(first, last);
    }
}
