/*
 * Parses a resource record, then reads a 16-byte address from the very start of that record's
 * bytes. It leaves the caller's read position and remaining length as the base constructor left
 * them.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.system.io.MemoryStream;

class ChunkHeader extends ResourceRecord {
    private IPAddress header;

    public ChunkHeader() {
        setHeader((IPAddress)null);
    }

    /**
     * i and length are one-element arrays that carry the read position and remaining length in and
     * out, shared with ResourceRecord's parsing.
     */
    public ChunkHeader(byte[] data, int[] i, int[] length) {
        super(data, i, length);
        int start = i[0];
        int size = length[0];

        // Step back over the base part to read the 16-byte header, then restore the caller's position
        i[0] -= super.getLength();
        length[0] += super.getLength();
        BinaryReader reader = new BinaryReader(new MemoryStream(data, i[0], length[0]));
        try {
            setHeader(new IPAddress(reader.readBytes(16), 0L));
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
        i[0] = start;
        length[0] = size;
    }

    public final void setHeader(IPAddress value) {
        header = value;
    }
}
