package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

/**
 * Decodes quoted-printable content (RFC 2045): "=XX" gives the byte XX, "=" at a line end is a
 * soft line break and is dropped, other bytes pass. A sequence cut by the end of a block is held
 * for the next one; a broken sequence passes as it is.
 */
class QuotedPrintableDecoder extends Decoder implements ContentTransferDecoder
{
    private final byte[] held = new byte[2];
    private int heldLength;
    private EncodingProvider encoding;

    // the encoding of the text the decoded bytes make up
    final void setEncoding(EncodingProvider value)
    {
        encoding = value;
    }

    @Override
    final Decoder copy()
    {
        QuotedPrintableDecoder copy = new QuotedPrintableDecoder();
        copy.held[0] = held[0];
        copy.held[1] = held[1];
        copy.heldLength = heldLength;
        copy.encoding = encoding;
        return copy;
    }

    @Override
    final void reset()
    {
        heldLength = 0;
    }

    @Override
    final void transform(byte[] src, int srcOffset, int srcLength, byte[] dst,
        int dstOffset, int dstLength, boolean flush, DecodeResult result)
    {
        Decoder.checkArguments(src, srcOffset, srcLength, dst, dstOffset, dstLength);
        int srcEnd = srcOffset + srcLength;
        int srcStart = srcOffset;
        int dstStart = dstOffset;
        int dstEnd = dstOffset + dstLength;

        // each step writes at most three bytes
        while (srcOffset < srcEnd && dstEnd - dstOffset >= 3)
        {
            byte b = src[srcOffset++];
            if (heldLength == 0)
            {
                if (b == '=')
                {
                    held[heldLength++] = b;
                }
                else
                {
                    dst[dstOffset++] = b;
                }
            }
            else if (heldLength == 1)
            {
                if (b == '\n')
                {
                    heldLength = 0;
                }
                else if (b == '\r' || hexValue(b) >= 0)
                {
                    held[heldLength++] = b;
                }
                else
                {
                    dst[dstOffset++] = '=';
                    heldLength = 0;
                    srcOffset--;
                }
            }
            else if (held[1] == '\r')
            {
                // a soft line break; a lone CR after '=' ends it too
                heldLength = 0;
                if (b != '\n')
                {
                    srcOffset--;
                }
            }
            else
            {
                int low = hexValue(b);
                if (low >= 0)
                {
                    dst[dstOffset++] = (byte) ((hexValue(held[1]) << 4) | low);
                }
                else
                {
                    dst[dstOffset++] = '=';
                    dst[dstOffset++] = held[1];
                    srcOffset--;
                }
                heldLength = 0;
            }
        }

        if (flush && srcOffset == srcEnd && heldLength != 0 && dstEnd - dstOffset >= 2)
        {
            if (held[heldLength - 1] != '\r')
            {
                for (int i = 0; i < heldLength; i++)
                {
                    dst[dstOffset++] = held[i];
                }
            }
            heldLength = 0;
        }

        result.setRow(srcOffset - srcStart);
        result.setColumn(dstOffset - dstStart);
        result.setPending(srcOffset == srcEnd && (!flush || heldLength == 0));
    }

    private static int hexValue(byte b)
    {
        if (b >= '0' && b <= '9')
        {
            return b - '0';
        }
        if (b >= 'A' && b <= 'F')
        {
            return b - 'A' + 10;
        }
        if (b >= 'a' && b <= 'f')
        {
            return b - 'a' + 10;
        }
        return -1;
    }
}
