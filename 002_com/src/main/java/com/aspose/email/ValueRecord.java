package com.aspose.email;

/**
 * Base of the records read from a byte array at an offset: the first byte is the record's type.
 */
abstract class ValueRecord {
    private final byte recordType;

    protected ValueRecord(byte[] data, int i) {
        this.recordType = data[i];
    }

    final byte getRecordType() {
        return this.recordType;
    }
}
