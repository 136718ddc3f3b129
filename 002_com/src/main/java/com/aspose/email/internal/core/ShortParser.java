package com.aspose.email.internal.core;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.system.exceptions.FormatException;

/** Reads 16-bit whole numbers. */
public final class ShortParser {
    private ShortParser() {
    }

    public static short parse(String value) {
        int v = GenderConverter.parse(value);
        if (v < Short.MIN_VALUE || v > Short.MAX_VALUE)
            throw new FormatException("Value was either too large or too small for an Int16.");
        return (short) v;
    }
}
