package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * The 8-byte value of a variable-size property in a property stream (MS-OXMSG 2.4.2.2): the size
 * of its data, then the reserved field.
 */
class ArrayFactory
{
    static byte[] createArray(int size, long reserved)
    {
        return BitConverter.getBytesInt64((size & 0xFFFFFFFFL) | (reserved << 32));
    }
}
