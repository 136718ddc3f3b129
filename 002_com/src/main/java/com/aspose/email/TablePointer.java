package com.aspose.email;

/**
 * Where a property table lies: the heap reference read from the table header.
 */
class TablePointer
{
    private final long value;

    public TablePointer(long value)
    {
        this.value = value;
    }

    public final long getValue()
    {
        return value;
    }
}
