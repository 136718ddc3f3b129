package com.aspose.email;

class PropertyTableHeader
{
    
    /** 
     Initializes a new instance of the PropertyTableHeader class.
     
     @param propertyCount The property count.
     @param offset The offset.
     @param tableOffset The table offset.
    */
    public PropertyTableHeader(byte propertyCount, long offset, long tableOffset)
    {
        this.propertyCount = propertyCount;
        this.offset = offset;
        table = new TablePointer(tableOffset);
        entries = new PropertyTableEntry[(propertyCount & 0xFF)];
    }

    /** 
     The Property entries
    */
    private final PropertyTableEntry[] entries;

    /** 
     The Property entries
    */
    public final PropertyTableEntry[] getEntries()
    {
        return entries;
    }

    /** 
     The table pointer.
    */
    private TablePointer table;

    /** 
     The table pointer.
    */
    public final TablePointer getTable()
    {
        return table;
    }

    /** 
     The offset.
    */
    private final long offset;

    /** 
     The offset.
    */
    public final long getOffset()
    {
        return offset;
    }

    /** 
     Reserved.
    */
    private final int[] reserved = new int[4];

    /** 
     Reserved.
    */
    public final int[] getReserved()
    {
        return reserved;
    }

    /** 
     Number of entries in this table.
    */
    private final byte propertyCount;

    /** 
     Number of entries in this table.
    */
    public final byte getPropertyCount()
    {
        return propertyCount;
    }

    /** 
     Gets the array of bytes which represents instance of PropertyTableHeader class
     
     @return Bytes array
    */
    public final byte[] toBytes()
    {
        com.aspose.email.system.io.MemoryStream output = new com.aspose.email.system.io.MemoryStream();

        try
        {

            com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(output);

            writer.write((byte) 0x7C);
            writer.write(getPropertyCount());

            for (int r : getReserved()) 
            {
                writer.write(r);
            }

            writer.write(offset);
            writer.write(table.getValue());
            writer.write(0L);

            for (PropertyTableEntry entry : getEntries())
            {
                writer.write(entry.getTag());
                writer.write(entry.getIndex());
                writer.write(entry.getFlags());
                writer.write(entry.getType());
            }

            writer.flush();

            return output.toArray();
        }

        finally
        {
            if (output != null)
                output.dispose();
        }
    }

    /** 
     Sets the table pointer.
     
     @param value The table offset.
    */
    public final void setTable(long value)
    {
        table = new TablePointer(value);
    }
}
