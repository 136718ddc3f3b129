/*
 * Returns an entry's integer code and byte payload only when its hashCode, XORed with four keys
 * that are each a sum of two longs, equals the stored checksum. Otherwise it returns 0 and leaves
 * the payload slot null.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;

class CheckedEntry
{
    static int readVerified(CheckedEntry data, byte[][] payloadResult)
    {
        int resultCode = 0;
        payloadResult[0] = null;

        if (data != null)
        {
            long[] parts = {};
            long key0 = parts[0] + parts[1];
            long key1 = parts[2] + parts[3];
            long key2 = parts[4] + parts[5];
            long key3 = parts[6] + parts[7];

            if ((data.hashCode() ^ key0 ^ key1 ^ key2 ^ key3) == data.checksum)
            {
                payloadResult[0] = CastHelper.cast(data.payload, byte[].class);
                // code must hold an Integer, because the unboxing cast throws ClassCastException
                // for any other type.
                resultCode = (Integer) data.code;
            }
        }

        return resultCode;
    }

    Object code;
    Object payload;
    long checksum;
}
