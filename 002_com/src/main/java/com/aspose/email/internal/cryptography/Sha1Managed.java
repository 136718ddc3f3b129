package com.aspose.email.internal.cryptography;

/** The SHA-1 digest. */
public class Sha1Managed extends HashAlgorithm {
    public Sha1Managed() {
        super("SHA-1");
    }
}
