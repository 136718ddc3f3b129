/*
 * Base for entries whose name and size come from a private copy of their FileMetadata.
 */
package com.aspose.email;

abstract class PropertyEntry
{
    protected PropertyEntry(FileMetadata info)
    {
		info.copyFields(this.info);
    }

    public String getName()
    {
        return info.name;
    }

    public long getLength()
    {
        return info.size;
    }

    private FileMetadata info = new FileMetadata();
}
