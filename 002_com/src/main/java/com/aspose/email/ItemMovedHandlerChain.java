package com.aspose.email;

/// <summary>
/// Передаёт событие по очереди всем обработчикам из списка вызовов.
/// </summary>
class ItemMovedHandlerChain extends ItemMovedEventHandler
{
    final ItemMovedMulticast owner;

    ItemMovedHandlerChain(ItemMovedMulticast ownerArg)
    {
        owner = ownerArg;
    }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs args)
    {
        for (Object item : owner.invocationList)
        {
            ItemMovedEventHandler handler = (ItemMovedEventHandler)item;
            handler.invoke(sender, args);
        }
    }
}
