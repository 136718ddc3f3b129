package com.aspose.email.internal.crypto;

import java.math.BigInteger;
import java.security.spec.RSAPrivateCrtKeySpec;

/** The parts of an RSA private key as read from a PKCS #1 key, each an unsigned big-endian number. */
public final class RsaKeyParameters {
    public byte[] modulus;
    public byte[] publicExponent;
    public byte[] privateExponent;
    public byte[] prime1;
    public byte[] prime2;
    public byte[] exponent1;
    public byte[] exponent2;
    public byte[] coefficient;

    /** The key as the JDK's RSA key specification. */
    public RSAPrivateCrtKeySpec toParameters() {
        return new RSAPrivateCrtKeySpec(unsigned(modulus), unsigned(publicExponent), unsigned(privateExponent),
                unsigned(prime1), unsigned(prime2), unsigned(exponent1), unsigned(exponent2), unsigned(coefficient));
    }

    private static BigInteger unsigned(byte[] value) {
        return new BigInteger(1, value);
    }
}
