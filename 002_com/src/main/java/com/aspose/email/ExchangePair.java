/*
 * Holds two strings fixed at construction and compares pairs by value.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ExchangePair
{
    ExchangePair()
    {
    }

    ExchangePair(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    private String first;

    final String getFirst()
    {
        return first;
    }

    private String second;

    final String getSecond()
    {
        return second;
    }

    @Override
    public boolean equals(Object obj)
    {

        com.aspose.email.ExchangePair pair = (com.aspose.email.ExchangePair) obj;
        // Both strings must match under StringUtils.areEqual; a null argument gives false.
        return obj != null && StringUtils.areEqual(getFirst(), pair.getFirst()) && StringUtils.areEqual(getSecond(), pair.getSecond());
    }

    @Override
    public int hashCode()
    {
        // Hashes the second string followed by the first, so the pair ("a", "b") hashes like "ba".
        return StringUtils.concat(new String[]{getSecond(), getFirst()}).hashCode();
    }
}
