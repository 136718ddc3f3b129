package com.aspose.email.internal.crypto;

import com.aspose.email.internal.cryptography.HashAlgorithm;

/** The MD5 digest. */
public class Md5 extends HashAlgorithm {
    private Md5() {
        super("MD5");
    }

    public static Md5 create() {
        return new Md5();
    }
}
