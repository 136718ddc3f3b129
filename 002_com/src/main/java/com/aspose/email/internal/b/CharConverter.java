package com.aspose.email.internal.b;

/** A character as text. */
public final class CharConverter {
    private CharConverter() {
    }

    public static String toString(char c) {
        return String.valueOf(c);
    }
}
