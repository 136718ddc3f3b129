/*
 * Reads a 10-byte header: an unsigned 32-bit size at offset 0, a 16-bit count at 4, kind and flags
 * bytes at 6 and 7, and a 16-bit checksum at 8.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class MessageHeaderRecord {
    public MessageHeaderRecord(byte[] headerBytes) {
        size = BitConverter.toUInt32(headerBytes, 0);
        count = BitConverter.toUInt16(headerBytes, 4);
        kind = headerBytes[6];
        flags = headerBytes[7] & 0xff;
        checksum = BitConverter.toUInt16(headerBytes, 8);
    }

    public long size;

    public int count;

    public byte kind;

    public int flags;

    public int checksum;
}
