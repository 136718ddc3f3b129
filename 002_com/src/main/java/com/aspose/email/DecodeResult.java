/*
 * Mutable holder for a row, a column and a pending flag, with plain getters and setters and no
 * checks; a new instance starts at 0, 0 and false.
 */
package com.aspose.email;

final class DecodeResult
{
    private int row;
    private int column;
    private boolean pending;

    public final int getRow()
    {
        return row;
    }

    public final void setRow(int value)
    {
        row = value;
    }

    public final int getColumn()
    {
        return column;
    }

    public final void setColumn(int value)
    {
        column = value;
    }

    public final boolean isPending()
    {
        return pending;
    }

    public final void setPending(boolean value)
    {
        pending = value;
    }
}
