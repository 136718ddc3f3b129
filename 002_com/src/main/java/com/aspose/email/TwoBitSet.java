/*
 * Packs sixteen two-bit pairs into the low 32 bits of a long, addressed by indices 1 to 16 taken
 * from the low 16 bits of the index. In each pair the high bit records that a value is present and
 * the low bit holds that value. So getFlag reads a pair as no value, false or true, and setPair
 * writes true as 3 and false as 2. mergeFrom overlays onto this set the pairs that have a value in
 * another set.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

class TwoBitSet extends Struct
{
    long bits;

    static TwoBitSet zero;
    static TwoBitSet alternating;

    static
    {
        zero = new TwoBitSet();
        alternating = new TwoBitSet();

        zero = new TwoBitSet(0);
        alternating = new TwoBitSet((long)0x55555555);
    }

    public TwoBitSet()
    {
    }

    TwoBitSet(long bits)
    {
        this.bits = bits;
    }

    final int getBits()
    {
        return (int)(bits & 0xFFFFFFFFL);
    }

    /**
     * A negative value sign-extends into the upper 32 bits. getBits and the pair operations mask
     * those bits off, but equals and hashCode still see them.
     */
    final void setBits(int value)
    {
        bits = (long)value;
    }

    static boolean isValidIndex(int index)
    {
        return ((index & 0xffff) >= 1) && ((index & 0xffff) <= 16);
    }

    final void setPair(int index, boolean flag)
    {
        int mask = 0;
        // Example: index 3 becomes shift 4, so true ORs 0x30 into bits, while false clears 0x10
        // and sets 0x20.
        index = (int)((index & 0xffff) - 1) * 2;

        if (flag)
        {
            mask = 3;
            // Masking with 0xffffffffL drops the sign extension when index 16 shifts the pair into
            // bits 30 and 31.
            bits |= (long) ((mask << index)) & 0xffffffffL;
        }
        else
        {
            bits &= (long) (~(1 << index));
            mask = 2;
            bits |= (long) ((mask << index)) & 0xffffffffL;
        }
    }

    final void clear()
    {
        bits = 0;
    }

    final boolean isHighBitSet(int index)
    {
        return (long)0 != ((bits & 0xffffffffL) &
                (long)(2 << (int)((index & 0xffff) - 1) * 2));
    }

    final boolean isLowBitSet(int index)
    {
        return (long)0 != ((bits & 0xffffffffL) &
                (long)(1 << (int)((index & 0xffff) - 1) * 2));
    }

    final Element2 getFlag(int index)
    {
        int mask = 0;
        index = (int)((index & 0xffff) - 1) * 2;

        mask = 2 << index;
        if ((bits & 0xffffffffL & mask) == (long)0)
        {
            return Element2.ZERO;
        }

        mask = 1 << index;
        return new Element2((long)0 != ((bits & 0xffffffffL) & mask));
    }

    /**
     * A flag without a value leaves the pair untouched.
     */
    final void setFlag(int index, Element2 flag)
    {
        if (flag.hasValue())
        {
            setPair(index, flag.hasValue());
        }
    }

    final void mergeFrom(TwoBitSet other)
    {
        // Other's high bits, shifted onto their low positions, clear this set's low bits in those
        // pairs before other is ORed in. For example, this pair 3 and other pair 2 give 2, while a
        // pair of 0 in other leaves this pair unchanged.
        bits = ((bits & 0xffffffffL) & ~(((other.bits & 0xffffffffL) &
            (long)(~0x55555555)) >>> 1)) | (other.bits & 0xffffffffL);
    }

    public void copyTo(TwoBitSet other)
    {
        other.bits = bits;
    }

    public TwoBitSet copy()
    {
        TwoBitSet result = new TwoBitSet();
        copyTo(result);
        return result;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(TwoBitSet other)
    {
        return other.bits == bits;
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = prime * 1;
        result += (int)(bits ^ (bits >>> 32));
        return result;
    }

    public boolean equals(Object obj)
    {
        assert obj != null;

        if (ObjectComparer.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj))
        {
            return true;
        }

        TwoBitSet target = obj instanceof TwoBitSet ? (TwoBitSet)obj : null;
        if (target == null)
        {
            return false;
        }

        return sameAs(target);
    }

    public Object Clone()
    {
        return copy();
    }

    public void CloneTo(Object o)
    {
        copyTo((TwoBitSet)o);
    }
}
