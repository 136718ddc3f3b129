package com.aspose.email;

import java.io.ByteArrayOutputStream;

class ByteRangeCopier
{
    /**
     * Copies the bytes from offset up to end (exclusive) into a new array.
     */
    public static byte[] copyRange(byte[] source, int offset, int end) 
    {
        ByteArrayOutputStream ms = new ByteArrayOutputStream();

        for (int i = offset; i < end; i++)
            ms.write(source[i]);

        return ms.toByteArray();
    }
}
