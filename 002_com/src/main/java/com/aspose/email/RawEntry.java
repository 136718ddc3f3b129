/*
 * Pairs a slot's raw bytes, kept as the passed array itself, with the offset the reader assigned
 * to it.
 */
package com.aspose.email;

class RawEntry {
    byte[] data;
    long offset;

    public RawEntry(byte[] data, long offset) {
        this.data = data;
        this.offset = offset;
    }
}
