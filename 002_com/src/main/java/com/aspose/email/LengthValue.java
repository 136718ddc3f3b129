package com.aspose.email;

/**
 * A length as an {@link Element2} packs it: the raw 27-bit value.
 */
class LengthValue
{
    private final long value;

    LengthValue(long value)
    {
        this.value = value & 0x7FFFFFFL;
    }

    final long getValue()
    {
        return value;
    }

    final LengthValue copy()
    {
        return new LengthValue(value);
    }

    @Override
    public String toString()
    {
        return Long.toString(value);
    }
}
