package com.aspose.email;

/** 
 A property as it is stored in a PST node or a message stream: its tag, the name of the stream that holds it
 (if any), and its value bytes.
*/
class PropertyRecord
{
    private final String id;
    private final long tag;
    private final byte[] data;

    PropertyRecord(long tag, byte[] data)
    {
        this(null, tag, data);
    }

    PropertyRecord(String id, long tag, byte[] data)
    {
        this.id = id;
        this.tag = tag & 0xFFFFFFFFL;
        this.data = data;
    }

    /** 
     The name of the stream the value is kept in.
    */
    final String getId()
    {
        return id;
    }

    final long getTag()
    {
        return tag;
    }

    final byte[] getData()
    {
        return data;
    }

    final long getSize()
    {
        return data == null ? 0 : data.length;
    }

    /** 
     Makes the MAPI property of the record.
    */
    final MapiProperty toMapiProperty()
    {
        return MapiProperty.createMapiPropertyFromBytes(tag, data);
    }
}
