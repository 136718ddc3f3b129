/*
 * One server response line: a type code, raw bytes and an encoding. Text is decoded from the bytes
 * on first request and cached. A null encoding falls back to EncodingProvider.getDefault(), and
 * type 1 marks a text line.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

// package private
class ResponseLine
{
    private int type;
    private EncodingProvider encoding;
    private byte[] data;
    private String text;

    ResponseLine()
    {
    }

    ResponseLine(int type, EncodingProvider aspEncoding, byte[] data)
    {
        this.type = type;
        this.data = data;
        EncodingProvider tmp = aspEncoding;
        if (tmp == null)
        {
            tmp = EncodingProvider.getDefault();
        }
        encoding = tmp;
    }

    final String getText()
    {
        // With no data, null is returned on every call and nothing is cached.
        if (text == null)
        {
            if (data == null)
            {
                return null;
            }

            text = encoding.getString(data);
        }
        return text;
    }

    final byte[] getData()
    {
        return data;
    }

    final int getType()
    {
        return type;
    }

    final boolean isText()
    {
        return type == 1;
    }

    @Override
    public String toString()
    {
        // Uses the cached text field rather than getText(), so the text shows as null until
        // getText has run once.
        return StringUtils.format(
                StringDecoder.decode(new byte[]{}), new Object[]{
                    CastHelper.box(type),
                    text});

    }
}
