package com.aspose.email;

import com.aspose.email.system.BitConverter;

class PropertyTableEntry
{

    /** 
     Initializes a new instance of the PropertyTableEntry class.
     
     @param tag The tag.
     @param index The index.
     @param flags The flags.
     @param type The type.
    */
    public PropertyTableEntry(long tag, int index, byte flags, byte type)
    {
        this.tag = tag;
        this.index = index;
        this.flags = flags;
        this.type = type;
    }

    /** 
     Initializes a new instance of the PropertyTableEntry class.
     
     @param data The data.
    */
    public PropertyTableEntry(long data)
    {
         // Deconstruction
        byte[] dataBytes = BitConverter.getBytesUInt64(data);
        tag = com.aspose.email.system.BitConverter.toUInt32(dataBytes, 0);
        index = BitConverter.toUInt16(dataBytes, 4);
        flags = dataBytes[6];
        type = dataBytes[7];
    }

    /** 
     The type
    */
    private final byte type;

    /** 
     The type
    */
    public final byte getType()
    {
        return type;
    }

    /** 
     The flags.
    */
    private final byte flags;

    /** 
     The flags.
    */
    public final byte getFlags()
    {
        return flags;
    }

    /** 
     The index.
    */
    private final int index;

    /** 
     The index.
    */
    public final int getIndex()
    {
        return index;
    }

    /** 
     The tag.
    */
    private final long tag;

    /** 
     The tag.
    */
    public final long getTag()
    {
        return tag;
    }

    /** 
     Gets the lower 16 bits of the tag.
     
     @return The lower word.
    */
    public final int getTagLowWord()
    {
        return (int) ((tag & 0xFFFFFFFFL) & 0xFFFF);
    }
}
