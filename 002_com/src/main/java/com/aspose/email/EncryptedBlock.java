package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.net.BlockVector;
import com.aspose.email.system.io.MemoryStream;

class EncryptedBlock extends DataBlock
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
        index[0] -= super.getBlockSize();
        length[0] += super.getBlockSize();

        MemoryStream stream = new MemoryStream(data, index[0], length[0]);
        try
        {
            final BinaryReader reader = new BinaryReader(stream);
            try
            {
                iv = new BlockVector(reader.readBytes(16), 0L);
                paddingLength = reader.readByte() & 0xFF;
                this.data = reader.readBytes(super.getBlockSize() - 5);
                
                index[0] += super.getBlockSize();
                length[0] -= super.getBlockSize();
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
        index[0] = storedIndex;
        length[0] = storedLength;
    }

    private byte[] data;
    private BlockVector iv;
    private int paddingLength;
}
