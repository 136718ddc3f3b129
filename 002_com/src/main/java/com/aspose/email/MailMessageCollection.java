/*
 * Stores MailMessage objects in the base collection, adds a bulk append that copies every item of
 * another collection in its iteration order, and exposes a private object as the synchronization
 * root.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Iterator;

/**
 <p>A collection that stores Aspose.Email.MailMessage objects.</p>
*/
public class MailMessageCollection extends Collection<MailMessage>
{
    final void addAllMessages(MailMessageCollection collection)
    {
        Preconditions.requireNonNull(collection, StringDecoder.decode(new byte[]{}));

        Iterator itr = collection.iterator();
        while (itr.hasNext())
        {
            addItem((MailMessage)itr.next());
        }
    }

    private final Object syncRoot = new Object();
    @Override
    public Object getSyncRoot()
    {
        return syncRoot;
    }
}
