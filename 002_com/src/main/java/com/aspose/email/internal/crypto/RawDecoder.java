package com.aspose.email.internal.crypto;

import com.aspose.email.internal.cryptography.HashAlgorithm;

/** Turns bytes into their MD5 digest. */
public class RawDecoder extends HashAlgorithm {
    private RawDecoder() {
        super("MD5");
    }

    public static RawDecoder create() {
        return new RawDecoder();
    }

    public byte[] transform(byte[] data) {
        return computeHash(data);
    }
}
