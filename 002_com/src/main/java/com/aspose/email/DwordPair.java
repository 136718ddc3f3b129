/*
 * Splits the first eight bytes of a buffer into two unsigned 32-bit words: low from bytes 0-3 and
 * high from bytes 4-7.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class DwordPair {
    public long low;
    public long high;

    public DwordPair(byte[] data) {
        low = BitConverter.toUInt32(data, 0);
        high = BitConverter.toUInt32(data, 4);
    }
}
