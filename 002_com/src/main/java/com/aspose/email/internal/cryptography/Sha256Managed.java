package com.aspose.email.internal.cryptography;

/** The SHA-256 digest. */
public class Sha256Managed extends HashAlgorithm {
    public Sha256Managed() {
        super("SHA-256");
    }
}
