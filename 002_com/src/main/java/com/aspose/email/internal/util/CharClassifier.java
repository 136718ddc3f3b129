package com.aspose.email.internal.util;

/** Character classes: blanks are white space. */
public final class CharClassifier {
    private CharClassifier() {
    }

    public static boolean isBlankChar(char c) {
        return CharUtils.isWhiteSpace(c);
    }
}
