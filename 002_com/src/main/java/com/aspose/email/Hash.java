package com.aspose.email;

/**
 * A 64-bit mask of element indices (index modulo 64): a quick test whether an index may be present
 * before the entries are searched.
 */
class Hash
{
    long bits;

    public Hash()
    {
    }

    Hash(long bits)
    {
        this.bits = bits;
    }

    private static long mask(int index)
    {
        return 1L << ((index & 0xffff) & 63);
    }

    final void add(int index)
    {
        bits |= mask(index);
    }

    final void remove(int index)
    {
        bits &= ~mask(index);
    }

    final boolean contains(int index)
    {
        return (bits & mask(index)) != 0;
    }

    final void clear()
    {
        bits = 0;
    }

    public void copyTo(Hash other)
    {
        other.bits = bits;
    }

    public int hashCode()
    {
        return (int)(bits ^ (bits >>> 32));
    }

    public boolean equals(Object obj)
    {
        return obj instanceof Hash && ((Hash)obj).bits == bits;
    }
}
