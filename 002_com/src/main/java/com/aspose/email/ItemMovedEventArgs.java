/*
 * Carries an entry id, a MAPI property collection and an optional destination folder, taken from a
 * message, from a folder, or given directly. isMessage and isFolder classify the item by which
 * property keys the collection holds.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class ItemMovedEventArgs extends EventArgs
{
    private final MapiPropertyCollection itemProperties;
    private final String entryId;
    private final FolderInfo destinationFolder;

    ItemMovedEventArgs(MessageInfo message, FolderInfo destinationFolder)
    {
        this.destinationFolder = destinationFolder;
        entryId = message.getEntryIdString();
        itemProperties = message.getProperties();
    }

    ItemMovedEventArgs(FolderInfo folder, FolderInfo destinationFolder)
    {
        this.destinationFolder = destinationFolder;
        entryId = folder.getEntryIdString();
        itemProperties = folder.getProperties();
    }

    ItemMovedEventArgs(String entryId, MapiPropertyCollection itemProperties, FolderInfo destinationFolder)
    {
        this.destinationFolder = destinationFolder;
        this.entryId = entryId;
        this.itemProperties = itemProperties;
    }

    /**
     * The public constructors chain to the package-private ones with a null destination folder, so
     * getDestinationFolder returns null for events built through them.
     */
    public ItemMovedEventArgs(MessageInfo message)
    {
        this(message, null);
    }

    public ItemMovedEventArgs(FolderInfo folder)
    {
        this(folder, null);
    }

    public ItemMovedEventArgs(String entryId, MapiPropertyCollection itemProperties)
    {
        this(entryId, itemProperties, null);
    }

    public final MapiPropertyCollection getItemProperties()
    {
        return itemProperties;
    }

    public final String getEntryId()
    {
        return entryId;
    }

    public final FolderInfo getDestinationFolder()
    {
        return destinationFolder;
    }


    /**
     Returns whether the event corresponds to moved message.

     @return the event corresponds to moved message
     */
    public final boolean isMessage()
    {
        // True when either of two property keys is present. itemProperties must be non-null here,
        // since the constructor that takes it directly stores whatever it is given.
        return itemProperties.containsKey(1703966L) || itemProperties.containsKey(1703967L);
    }

    /**
     Returns whether the event corresponds to moved folder.

     @return the event corresponds to moved folder
     */
    public final boolean isFolder()
    {
        // Tested independently of isMessage, so for a given collection both checks, one, or
        // neither can be true.
        return itemProperties.containsKey(906625035L);
    }

}
