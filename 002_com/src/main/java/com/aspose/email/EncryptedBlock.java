/*
 * Reads a block's vector, padding length and data from a byte array, once the base record
 * constructor has taken its part.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.net.BlockVector;
import com.aspose.email.system.io.MemoryStream;

class EncryptedBlock extends ResourceRecord
{
    public EncryptedBlock()
    {
        super();
    }

    public EncryptedBlock(byte[] data, int[] index, int[] length)
    {
        super(data, index, length);
        final int storedIndex = index[0];
        final int storedLength = length[0];
        // The stream starts super.getLength() bytes before the index the base left. It holds 16
        // vector bytes and one padding byte, then getLength() minus 5 data bytes, which is 35 for
        // a length of 40.
        index[0] -= super.getLength();
        length[0] += super.getLength();

        MemoryStream stream = new MemoryStream(data, index[0], length[0]);
        try
        {
            final BinaryReader reader = new BinaryReader(stream);
            try
            {
                iv = new BlockVector(reader.readBytes(16), 0L);
                // The mask keeps the padding length in the range 0 to 255.
                paddingLength = reader.readByte() & 0xFF;
                this.data = reader.readBytes(super.getLength() - 5);
                
                index[0] += super.getLength();
                length[0] -= super.getLength();
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
        // The caller's index and length end up as the base constructor left them.
        index[0] = storedIndex;
        length[0] = storedLength;
    }

    private byte[] data;
    private BlockVector iv;
    private int paddingLength;
}
