package com.aspose.email.internal.codec;

import java.io.ByteArrayOutputStream;

/** A growing run of bytes that the codecs read from and write into. */
public final class DataBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public DataBuffer() {
    }

    public DataBuffer(byte[] data) {
        write(data);
    }

    public void write(byte[] data) {
        bytes.write(data, 0, data.length);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
