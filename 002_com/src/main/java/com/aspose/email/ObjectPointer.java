/*
 * A value type wrapping one 64-bit word that serves as a block pointer. Bit 0 is cleared when
 * reading the address, bit 1 is exposed as a flag, and a raw value of zero means null. Equality,
 * hashing and every copy method work on the raw value.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.runtime.LongHelper;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

class ObjectPointer extends Struct {
    private long value;

    /**
     * With non-zero flags only the low 32 bits of address are kept, so 0x100000008 becomes 0x8.
     */
    public static ObjectPointer of(long address, int flags) {
        if (flags == 0) {
            return new ObjectPointer(address);
        }

        return new ObjectPointer((address & 0xFFFFFFFFL));
    }

    public ObjectPointer() {
        this.value = 0;
    }

    public ObjectPointer(long rawValue) {
        this.value = rawValue;
    }

    public final long getAddress() {
        // -1 - 1 is -2, a mask with every bit but bit 0 set, so a raw value of 7 gives address 6.
        return value & (-1 - 1);
    }

    public final long getRawValue() {
        return value;
    }

    public final boolean isFlagged() {
        // Bit 1 of the raw value: a raw value of 6 is flagged, and 5 is not.
        return ContentHelper.toBoolean(Long.valueOf((value & 2L) >> 1));
    }

    public final boolean isNull() {
        return value == 0;
    }

    public static ObjectPointer empty() {
        return new ObjectPointer();
    }

    @Override
    public int hashCode() {
        return LongHelper.getHashCode(value);
    }

    public void copyTo(ObjectPointer other) {
        other.value = this.value;
    }

    public ObjectPointer copy() {
        ObjectPointer output = new ObjectPointer();
        copyTo(output);
        return output;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(ObjectPointer other) {
        return other.value == this.value;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and objects that are not ObjectPointers are unequal. Otherwise the raw values
        // decide, consistent with hashCode.
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof ObjectPointer)) {
            return false;
        }

        return valueEquals((ObjectPointer) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object value) {
        this.copyTo((ObjectPointer) value);
    }
}
