package com.aspose.email.internal.util;

/** Character classes. */
public final class CharHelper {
    private CharHelper() {
    }

    public static boolean isWhiteSpace(char c) {
        return CharUtils.isWhiteSpace(c);
    }

    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }
}
