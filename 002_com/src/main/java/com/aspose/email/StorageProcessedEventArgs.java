package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 *  Contains parameters of the storage processed event.
 */
public class StorageProcessedEventArgs extends EventArgs
{
    private final PersonalStorage chunk;
    private final String fileName;

    StorageProcessedEventArgs(PersonalStorage currentChunk,String name)
    {
        chunk = currentChunk;

        fileName = name;
    }

    /**
     * Gets the storage chunk being processed.
     */
    public final PersonalStorage getChunk()
    {
        return chunk;
    }

    /**
     * Gets the file name of the processed storage.
     */
    public final String getFileName()
    {
        return fileName;
    }
}
