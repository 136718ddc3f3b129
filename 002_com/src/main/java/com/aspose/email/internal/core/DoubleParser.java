package com.aspose.email.internal.core;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/** Reads floating point numbers written with '.' as decimal point. */
public final class DoubleParser {
    private DoubleParser() {
    }

    public static double parse(String value) {
        if (value == null)
            throw new ArgumentNullException("s");
        String s = value.trim();
        if (!s.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"))
            throw new FormatException("Input string was not in a correct format.");
        return Double.parseDouble(s);
    }
}
