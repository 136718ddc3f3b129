package com.aspose.email;

/**
 * A property table: its header (the column entries) and the reading of a column's value from a row.
 */
class PropertyTable
{
    private final PropertyTableHeader table;

    PropertyTable(PropertyTableHeader table)
    {
        this.table = table;
    }

    public final PropertyTableHeader getTable()
    {
        return table;
    }

    /**
     * Reads the value of a column from a row: the entry's index is the offset of the value in the
     * row and its flags byte the size of the value.
     */
    public final byte[] readValue(PropertyTableEntry entry, byte[] row)
    {
        byte[] value = new byte[entry.getFlags() & 0xFF];
        System.arraycopy(row, entry.getIndex(), value, 0, value.length);
        return value;
    }
}
