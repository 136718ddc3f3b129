package com.aspose.email.system.security;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.RSAPrivateCrtKeySpec;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

/**
 * An RSA private key that signs data.
 */
public class RSACryptoServiceProvider {
    private PrivateKey key;

    public RSACryptoServiceProvider() {
    }

    public void importParameters(RSAPrivateCrtKeySpec parameters) {
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(parameters);
        } catch (java.security.GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage(), e);
        }
    }

    /** Signs the data with PKCS#1 v1.5 after hashing it with the named algorithm ("SHA1", "SHA256", ...). */
    public byte[] signData(byte[] data, String hashAlgorithm) {
        if (data == null) {
            throw new ArgumentNullException("buffer");
        }
        if (key == null) {
            throw new CryptographicException("Key does not exist.");
        }
        String hash = hashAlgorithm == null ? "SHA1" : hashAlgorithm.toUpperCase().replace("-", "");
        try {
            Signature signature = Signature.getInstance(hash + "withRSA");
            signature.initSign(key);
            signature.update(data);
            return signature.sign();
        } catch (java.security.GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage(), e);
        }
    }
}
