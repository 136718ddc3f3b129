package com.aspose.email.internal.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Short hexadecimal digests of numbers, and numbers as text. */
public final class DigestHelper {
    private DigestHelper() {
    }

    /** The MD5 digest of the number's decimal text, as lower-case hex. */
    public static String hash(int value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Integer.toString(value).getBytes(StandardCharsets.US_ASCII));
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        return sb.toString();
    }

    public static String toHex(int value) {
        return Integer.toHexString(value);
    }

    public static String formatDouble(double value) {
        return NumberStyles.toString(value);
    }
}
