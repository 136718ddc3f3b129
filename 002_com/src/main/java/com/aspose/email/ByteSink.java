package com.aspose.email;

final class ByteSink
{
    private int offset;

    public final int getOffset()
    {
        return offset;
    }

    public final void setOffset(int value)
    {
        offset = value;
    }

    private int length;

    public final int getLength()
    {
        return length;
    }

    public final void setLength(int value)
    {
        length = value;
    }
}
