package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.FormatException;

import java.math.BigDecimal;

/** A decimal number held as a value (copied, not shared). */
public class DecimalValue {
    private BigDecimal value = BigDecimal.ZERO;

    public static DecimalValue valueOf(int value) {
        DecimalValue d = new DecimalValue();
        d.value = BigDecimal.valueOf(value);
        return d;
    }

    /** Reads a decimal written with '.' as decimal point (the style flags allow white space and sign). */
    public static DecimalValue parse(String text, int styles) {
        DecimalValue d = new DecimalValue();
        try {
            d.value = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new FormatException("Input string was not in a correct format.");
        }
        return d;
    }

    public DecimalValue copy() {
        DecimalValue d = new DecimalValue();
        d.value = value;
        return d;
    }

    public void copyTo(DecimalValue target) {
        target.value = value;
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }
}
