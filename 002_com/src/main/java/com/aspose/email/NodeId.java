package com.aspose.email;

/** 
 The identifier of a node of a PST file (NID): the node type in the low 5 bits and the index above them.
*/
class NodeId
{
    private final long packed;

    NodeId(long packed)
    {
        this.packed = packed & 0xFFFFFFFFL;
    }

    NodeId(short nodeType, long index)
    {
        this((index << 5) | (nodeType & 0x1F));
    }

    /** 
     The 32-bit value of the identifier.
    */
    final long getPacked()
    {
        return packed;
    }

    /** 
     The node type (2 normal folder, 4 normal message, 5 attachment, 0x0D hierarchy table, 0x0E contents table, ...).
    */
    final int getSlot()
    {
        return (int)(packed & 0x1F);
    }

    /** 
     The index of the node among the nodes of its type.
    */
    final long getIndex()
    {
        return packed >>> 5;
    }

    final boolean isNull()
    {
        return packed == 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof NodeId && ((NodeId)obj).packed == packed;
    }

    @Override
    public int hashCode()
    {
        return (int)packed;
    }

    @Override
    public String toString()
    {
        return Long.toHexString(packed);
    }
}
