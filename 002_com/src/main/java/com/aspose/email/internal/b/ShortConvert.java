package com.aspose.email.internal.b;

/** 16-bit whole numbers as text. */
public final class ShortConvert {
    private ShortConvert() {
    }

    public static String toString(short value) {
        return Short.toString(value);
    }
}
