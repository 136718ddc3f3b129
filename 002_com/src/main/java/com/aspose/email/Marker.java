/*
 * Parses a record from a byte buffer. After the base ResourceRecord constructor runs, it reads a
 * 16-bit flags value and then a name. Finally it puts the caller's offset and length back as they
 * were.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class Marker extends ResourceRecord
{
    private String text;
    private int flags3;
    public Marker(){}

    public Marker(byte[] data, int[] offset, int[] length)
    {
        super(data, offset, length);

        int savedOffset = offset[0];
        int savedLength = length[0];

        // Rewinds the offset by the base record's length and widens the length by the same amount,
        // so reading starts that many bytes earlier.
        offset[0] -= super.getLength();
        length[0] += super.getLength();

        BinaryReader reader = new BinaryReader(new MemoryStream(data, offset[0], length[0]));
        try
        {
            //Extra flags
            flags3 = DnsNameCodec.readUint16(reader);

            // Steps past the two flag bytes so that readName starts right after them.
            offset[0] += 2;
            length[0] -= 2;

            text = DnsNameCodec.DnsNameReader.readName(data, offset, length);
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }

        // Restore the caller's position.
        offset[0] = savedOffset;
        length[0] = savedLength;
    }
}
