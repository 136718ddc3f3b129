/*
 * Mutable holder for three strings with a formatted text form; the two-argument constructor leaves
 * the third null.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ExchangeTriple
{
    ExchangeTriple()
    {
    }

    ExchangeTriple(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    private String first;

    final String getFirst()
    {
        return first;
    }

    final void setFirst(String a)
    {
        first = a;
    }

    private String second;

    final String getSecond()
    {
        return second;
    }

    final void setSecond(String b)
    {
        second = b;
    }

    private String third;

    final String getThird()
    {
        return third;
    }

    final void setThird(String c)
    {
        third = c;
    }

    @Override
    public String toString()
    {
        // Formats with a decoded pattern, passing the second value as argument 0, the first as
        // argument 1 and the third as argument 2.
        return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{getSecond(), getFirst(), getThird()});
    }
}
