/*
 * Holds two mutable ints, x and y, that are read and written through plain getters and setters.
 */
package com.aspose.email;

final class ByteSink
{
    private int x;

    public final int getX()
    {
        return x;
    }

    public final void setX(int value)
    {
        x = value;
    }

    private int y;

    public final int getY()
    {
        return y;
    }

    public final void setY(int value)
    {
        y = value;
    }
}
