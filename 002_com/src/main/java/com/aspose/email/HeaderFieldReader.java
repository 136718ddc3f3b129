/*
 * Reads unsigned 32-bit values from a byte array at fixed offsets counted from position 514; each
 * readFieldN returns the value at 514 + N. Results are widened to long so values above the int
 * range stay positive. The array is kept as given and each read goes straight to it, so it must
 * hold at least 634 bytes for readField116, which reads bytes 630 to 633.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class HeaderFieldReader {
    private final byte[] data;
    /**
     * Base of every field offset; for example, readField40 reads bytes 554 to 557 and readField104
     * reads bytes 618 to 621.
     */
    private final int baseOffset = 514;

    HeaderFieldReader(byte[] data) {
        this.data = data;
    }

    public final long readField40() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 40);
    }

    public final long readField44() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 44);
    }

    public final long readField48() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 48);
    }

    public final long readField52() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 52);
    }

    public final long readField56() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 56);
    }

    public final long readField60() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 60);
    }

    public final long readField64() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 64);
    }

    public final long readField68() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 68);
    }

    public final long readField104() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 104);
    }

    public final long readField108() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 108);
    }

    public final long readField112() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 112);
    }

    public final long readField116() {
        return BitConverter.toUInt32(this.data, this.baseOffset + 116);
    }
}
