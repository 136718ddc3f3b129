/*
 * Parses an index header from a byte buffer: a BlockHeader read at offset 0, plus two unsigned
 * 32-bit offsets taken from bytes 6 and 18.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class FileHeader2 {
    public BlockHeader header;
    public long firstOffset;
    public long lastOffset;

    public FileHeader2(byte[] data) {
        header = new BlockHeader(data, 0);
        firstOffset = BitConverter.toUInt32(data, 6);
        lastOffset = BitConverter.toUInt32(data, 18);
    }
}
