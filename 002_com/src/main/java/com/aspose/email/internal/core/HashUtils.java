package com.aspose.email.internal.core;

import com.aspose.email.internal.util.NumberUtil;

/** Checksums of the mail stores. */
public final class HashUtils {
    private static final int[] TABLE = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++)
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            TABLE[n] = c;
        }
    }

    private HashUtils() {
    }

    /** The CRC-32 of the bytes, started at 0 and not inverted at the end (the PST password check). */
    public static int hashBytes(byte[] data) {
        int crc = 0;
        for (byte b : data)
            crc = TABLE[(crc ^ b) & 0xFF] ^ (crc >>> 8);
        return crc;
    }

    /** The hash a named property carries in its name id, read by number-style flags (515: hexadecimal). */
    public static long computeHash(String nameId, int styles) {
        return NumberUtil.parseWithStyles(nameId, styles) & 0xFFFFFFFFL;
    }
}
