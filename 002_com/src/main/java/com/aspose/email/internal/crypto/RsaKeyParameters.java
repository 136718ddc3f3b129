package com.aspose.email.internal.crypto;

import java.math.BigInteger;
import java.security.spec.RSAPrivateCrtKeySpec;

/** The parts of an RSA private key, each an unsigned big-endian number. */
public class RsaKeyParameters {
    public byte[] modulus;
    public byte[] publicExponent;
    public byte[] privateExponent;
    public byte[] prime1;
    public byte[] prime2;
    public byte[] exponent1;
    public byte[] exponent2;
    public byte[] coefficient;

    public RSAPrivateCrtKeySpec toParameters() {
        return new RSAPrivateCrtKeySpec(number(modulus), number(publicExponent), number(privateExponent),
                number(prime1), number(prime2), number(exponent1), number(exponent2), number(coefficient));
    }

    private static BigInteger number(byte[] bytes) {
        return new BigInteger(1, bytes);
    }
}
