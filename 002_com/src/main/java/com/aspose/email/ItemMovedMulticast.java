package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * Event holding the handlers for moved items.
 */
class ItemMovedMulticast extends Event<ItemMovedEventHandler>
{
    final FolderInfo folder;

    ItemMovedMulticast(FolderInfo folder)
    {
        this.folder = folder;
        folder.itemMovedHandler = new ItemMovedInvoker(this);
    }
}
