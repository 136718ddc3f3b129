/*
 * Wraps one object reference handed to a callback; the constructor sets it and setItem can replace
 * it.
 */
package com.aspose.email;

public class ItemCallbackArgs
{
    private Object item;
    public ItemCallbackArgs(Object item)
    {
        this.item = item;
    }

    public final Object getItem()
    {
        return item;
    }
    public final void setItem(Object value)
    {
        item = value;
    }

}
