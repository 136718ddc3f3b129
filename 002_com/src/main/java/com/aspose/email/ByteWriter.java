/*
 * Collects bytes in an in-memory buffer through calls that each return this, so they can be
 * chained. Strings are encoded as Latin-1, one byte per char. toByteArray returns the bytes, and
 * toString decodes them back as Latin-1.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteWriter {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    final ByteWriter writeChar(char value) {
        return writeByte((byte) value);
    }

    final ByteWriter writeByte(byte value) {
        buffer.write(value);
        return this;
    }

    final ByteWriter writeBytes(byte[] value) {
        return writeBytes(value, 0, value.length);
    }

    final ByteWriter writeBytes(byte[] value, int startIndex, int length) {
        // A null array writes nothing and leaves the buffer unchanged.
        if (value == null)
            return this;

        buffer.write(value, startIndex, length);
        return this;
    }

    final ByteWriter writeString(String value) {
        return writeString(value, 0, value.length());
    }

    final ByteWriter writeFormat(String format, Object... args) {
        return writeString(StringUtils.format(format, args));
    }

    final ByteWriter writeString(String value, int startIndex, int length) {
        // Only the chosen range of value is encoded; writeString(String) passes the whole string,
        // from 0 to its length.
        byte[] bytes = EncodingProvider.getLatin1().getBytes(StringUtils.substring(value, startIndex, length));
        try {
            buffer.write(bytes);
        } catch (IOException e) {
            // OutputStream.write(byte[]) declares the checked IOException, so it is wrapped in an
            // unchecked one to keep the method free of a throws clause.
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
        }
        return this;
    }

    final byte[] toByteArray() {
        return buffer.toByteArray();
    }


    @Override
    public String toString() {
        return EncodingProvider.getLatin1().getString(toByteArray());
    }
}
