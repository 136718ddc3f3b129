/*
 * Entry for a stream, built from a copy of its metadata.
 */
package com.aspose.email;

class BinaryPropertyEntry extends PropertyEntry
{
    BinaryPropertyEntry(FileMetadata info)
    {
        super(info.copy());
    }
	
}
