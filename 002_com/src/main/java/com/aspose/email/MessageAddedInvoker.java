/*
 * Fans a message-added event out to each handler in the owner's invocation list, in list order,
 * passing the same sender and arguments.
 */
package com.aspose.email;

class MessageAddedInvoker extends MessageAddedEventHandler
{
    final MessageAddedMulticast owner;

    MessageAddedInvoker(MessageAddedMulticast owner)
    {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, MessageAddedEventArgs e)
    {
        for (MessageAddedEventHandler h : owner.invocationList)
        {
            h.invoke(sender, e);
        }
    }
}
