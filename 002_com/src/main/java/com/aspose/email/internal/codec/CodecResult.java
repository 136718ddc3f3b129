package com.aspose.email.internal.codec;

/** The bytes a compressed run was expanded to. */
public final class CodecResult {
    private final byte[] data;

    CodecResult(byte[] data) {
        this.data = data;
    }
}
