package com.aspose.email.internal.cryptography;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.CryptographicException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A message digest (MD5, SHA-1, SHA-256) over whole byte arrays. */
public abstract class HashAlgorithm implements IDisposable {
    private final String algorithm;

    protected HashAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public byte[] computeHash(byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    public void dispose() {
    }
}
