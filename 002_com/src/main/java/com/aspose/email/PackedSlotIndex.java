/*
 * Holds a slot number and an index both as separate fields and as one packed value, building
 * either form from the other. Equality and hashing look only at the packed value.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;

class PackedSlotIndex
{
    // The low 5 bits hold the slot, the remaining bits of the 32-bit value hold the index.
    public PackedSlotIndex(long packed)
    {
        this.packed = packed;
        // Only the low 32 bits of the input are used; for example 0x45 gives index 2 (0x45 >> 5)
        // and slot 5 (0x45 & 0x1f).
        index = (packed & 0xffffffffL) >> 5;
        slot = (short) (int) (packed & 0xffffffffL & 0x1fL);
    }

    public PackedSlotIndex(short slot, long index)
    {
        this.slot = slot;
        this.index = index;
        // The index is shifted left 5 and cut to 32 bits, then the slot is ORed in after a byte
        // cast; slot 5 with index 2 gives 0x45.
        packed = index << 5 & 0xffffffffL | (byte) this.slot;
    }

    public final long getPacked()
    {
        return packed;
    }

    public final short getSlot()
    {
        return slot;
    }

    public final long getIndex()
    {
        return index;
    }

    protected final boolean equalsPacked(PackedSlotIndex other)
    {
        return packed == other.packed;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        // Objects whose types differ as ObjectComparer reports them are unequal, even with the
        // same packed value.
        if (ObjectComparer.getTypeOf(obj) != ObjectComparer.getTypeOf(this))
            return false;
        return equalsPacked((PackedSlotIndex) obj);
    }

    @Override
    public int hashCode()
    {
        // Equal packed values always give equal hash codes, as equals requires.
        return (int) packed;
    }

    private final short slot;
    private final long index;
    private final long packed;
}
