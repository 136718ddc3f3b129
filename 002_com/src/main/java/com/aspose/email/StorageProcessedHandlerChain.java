/*
 * Fans one storage-processed event out to each handler in the owning event's invocation list, in
 * list order, with the same sender and arguments.
 */
package com.aspose.email;

/// <summary>
/// Передаёт событие по очереди всем обработчикам из списка вызовов.
/// </summary>
class StorageProcessedHandlerChain extends StorageProcessedEventHandler
{
    final com.aspose.email.system.Event<StorageProcessedEventHandler> owner;

    StorageProcessedHandlerChain(com.aspose.email.system.Event<StorageProcessedEventHandler> ownerArg)
    {
        owner = ownerArg;
    }

    @Override
    public void invoke(Object sender, StorageProcessedEventArgs args)
    {
        // The list is read at call time; an exception from one handler propagates and stops the
        // handlers after it.
        for (Object item : owner.invocationList)
        {
            StorageProcessedEventHandler handler = (StorageProcessedEventHandler)item;
            handler.invoke(sender, args);
        }
    }
}
