/*
 * Fans an item-moved event out to each handler in the owner's invocation list, in list order,
 * passing the same sender and arguments.
 */
package com.aspose.email;

class ItemMovedInvoker extends ItemMovedEventHandler
{
    final ItemMovedMulticast owner;

    ItemMovedInvoker(ItemMovedMulticast owner)
    {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs e)
    {
        for (ItemMovedEventHandler h : owner.invocationList)
        {
            h.invoke(sender, e);
        }
    }
}
