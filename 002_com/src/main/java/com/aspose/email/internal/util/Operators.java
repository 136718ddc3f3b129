package com.aspose.email.internal.util;

/** Identity of objects and joining of byte arrays. */
public final class Operators {
    private Operators() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    public static byte[] appendBytes(byte[] first, byte[] second) {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
