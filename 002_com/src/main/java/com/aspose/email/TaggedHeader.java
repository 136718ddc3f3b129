/*
 * Parses a header from bytes 0 to 3 as an unsigned 32-bit value, then takes version bytes 4 and 5.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class TaggedHeader extends HeaderBase
{
    TaggedHeader(byte[] bytes)
    {
        value = BitConverter.toUInt32(bytes, 0);

        versionMajor = bytes[4];
        versionMinor = bytes[5];
    }

    long value;
}
