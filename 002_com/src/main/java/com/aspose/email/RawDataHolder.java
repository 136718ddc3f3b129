/*
 * Keeps a reference to the given byte array without copying it.
 */
package com.aspose.email;

class RawDataHolder {
    private byte[] data;

    public RawDataHolder(byte[] data) {
        this.data = data;
    }
}
