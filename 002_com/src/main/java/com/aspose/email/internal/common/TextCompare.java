package com.aspose.email.internal.common;

/** Whether two texts are the same, character for character. */
public final class TextCompare {
    private TextCompare() {
    }

    public static boolean matches(String expected, String actual) {
        return expected == null ? actual == null : expected.equals(actual);
    }
}
