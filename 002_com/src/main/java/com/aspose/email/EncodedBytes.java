/*
 * Byte payload paired with the encoding held by the QueryBuilder base; its string form decodes the
 * bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

class EncodedBytes extends QueryBuilder {
    private final byte[] data;

    public EncodedBytes(byte[] data, EncodingProvider encoding) {
        super(encoding);

        this.data = data;
    }

    public final byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        EncodingProvider encoding = getEncoding();
        // A missing encoding falls back to the default, and null data decodes as an empty array.
        if (encoding == null) encoding = EncodingProvider.getDefault();
        return encoding.decode(data != null ? data : new byte[0]);
    }
}
