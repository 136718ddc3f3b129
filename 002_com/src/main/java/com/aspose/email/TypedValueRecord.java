/*
 * Value record that also reads a kind byte at i + 1 and a signed 32-bit value from the four bytes
 * starting at i + 2, exposed through getValue.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class TypedValueRecord extends ValueRecord {
    private final int value4;
    private final byte kind;

    public TypedValueRecord(byte[] data, int i) {
        super(data, i);
        this.kind = data[1 + i];
        this.value4 = BitConverter.toInt32(data, 2 + i);
    }

    public final int getValue() {
        return this.value4;
    }
}
