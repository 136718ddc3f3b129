/*
 * Lets the base constructor parse from the shared offset and length cells, then rewinds those
 * cells by getLength() to read a name into text, and finally puts them back where the base
 * constructor left them.
 */
package com.aspose.email;

class StringRecord extends ResourceRecord
{
    public StringRecord()
    {
    }

    public StringRecord(byte[] bytes, int[] offset, int[] length)
    {
            super(bytes, offset, length);

        int[] currentOffset = {offset[0]};
        int[] currentLength = {length[0]};

        // With offset 40 and a base length of 12, the name is read from 28 and the remaining
        // length grows by 12 to match.
        offset[0] -= super.getLength();
        length[0] += super.getLength();

        text = com.aspose.email.DnsNameCodec.DnsNameReader.readName(bytes, offset, length);

        // Restoring the cells means the name read does not change how far the caller advances.
        offset[0] = currentOffset[0];
        length[0] = currentLength[0];
    }

    /** <summary>
     * The name read from the record.
     /// </summary>
     */
    private String text;
}
