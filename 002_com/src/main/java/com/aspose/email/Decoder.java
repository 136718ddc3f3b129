package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/**
 * Base of the transfer encoders and decoders that work on blocks of bytes: each call of
 * {@link #transform} takes what input it can and fills what output room there is, and tells
 * in a {@link DecodeResult} how many bytes it used (row), how many it wrote (column) and
 * whether it is through (pending) with its input, and with its held bytes when flushing.
 */
abstract class Decoder implements IDisposable
{
    static final byte[] LINE_TERMINATOR = new byte[] { 0x0d, 0x0a };

    abstract Decoder copy();

    abstract void transform(byte[] src, int srcOffset, int srcLength, byte[] dst,
        int dstOffset, int dstLength, boolean flush, DecodeResult result);

    abstract void reset();

    // a decoder holds no resources: what it held back is dropped
    public void dispose()
    {
        reset();
    }

    /**
     * Runs the whole input stream through the decoder into the output stream.
     */
    public final void decode(Stream input, Stream output)
    {
        byte[] src = new byte[4096];
        byte[] dst = new byte[8192];
        DecodeResult result = new DecodeResult();
        boolean flush = false;
        while (!flush)
        {
            int length = input.read(src, 0, src.length);
            flush = length <= 0;
            int offset = 0;
            if (flush)
            {
                length = 0;
            }
            do
            {
                transform(src, offset, length, dst, 0, dst.length, flush, result);
                output.write(dst, 0, result.getColumn());
                offset += result.getRow();
                length -= result.getRow();
            }
            while (!result.isPending());
        }
    }

    static void checkArguments(byte[] src, int srcOffset, int srcLength, byte[] dst, int dstOffset, int dstLength)
    {
        if (srcOffset < 0 || srcLength < 0 || (src == null ? srcLength != 0 : srcOffset + srcLength > src.length))
        {
            throw new ArgumentOutOfRangeException("srcLength");
        }
        if (dst == null || dstOffset < 0 || dstLength < 0 || dstOffset + dstLength > dst.length)
        {
            throw new ArgumentOutOfRangeException("dstLength");
        }
    }

    static void copyBytes(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count)
    {
        if (count > 0)
            System.arraycopy(src, srcOffset, dst, dstOffset, count);
    }

    static boolean isWhitespace(byte b)
    {
        return b == ' ' || b == '\t' || b == '\r' || b == '\n';
    }

    // whether the first length bytes of data from offset begin with prefix
    static boolean startsWith(byte[] data, int offset, byte[] prefix, int length)
    {
        if (length < prefix.length)
        {
            return false;
        }
        for (int i = 0; i < prefix.length; i++)
        {
            if (data[offset + i] != prefix[i])
            {
                return false;
            }
        }
        return true;
    }
}
