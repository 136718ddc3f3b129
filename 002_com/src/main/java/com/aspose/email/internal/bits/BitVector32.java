package com.aspose.email.internal.bits;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 32 bits read and written by sections: runs of bits that each hold a number up to a maximum. */
public class BitVector32 {
    private int data;

    public BitVector32() {
    }

    public BitVector32(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }

    public int get(Section section) {
        return (data >>> section.offset) & section.mask;
    }

    public void set(Section section, int value) {
        data = (data & ~(section.mask << section.offset)) | ((value & section.mask) << section.offset);
    }

    /** The lowest section able to hold {@code maxValue}. */
    public static Section createSection(short maxValue) {
        return createSection(maxValue, new Section((short) 0, (short) 0));
    }

    /** The section after {@code previous} able to hold {@code maxValue}. */
    public static Section createSection(short maxValue, Section previous) {
        if (maxValue < 1)
            throw new ArgumentNullException("maxValue");
        int bits = 32 - Integer.numberOfLeadingZeros(maxValue);
        int offset = previous.offset + Integer.bitCount(previous.mask);
        if (offset + bits > 32)
            throw new ArgumentException("Sections cannot exceed 32 bits in total.");
        return new Section((short) ((1 << bits) - 1), (short) offset);
    }

    @Override
    public String toString() {
        return "BitVector32{" + String.format("%32s", Integer.toBinaryString(data)).replace(' ', '0') + "}";
    }

    /** A run of bits: its mask (unshifted) and its offset. */
    public static class Section {
        private short mask;
        private short offset;

        public Section() {
        }

        Section(short mask, short offset) {
            this.mask = mask;
            this.offset = offset;
        }

        public Section copy() {
            return new Section(mask, offset);
        }

        public void copyTo(Section target) {
            target.mask = mask;
            target.offset = offset;
        }
    }
}
