package com.aspose.email.internal.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/** A decimal number of any size; division keeps 34 digits. */
public final class BigNumber {
    private final BigDecimal value;

    public BigNumber(String text) {
        this(new BigDecimal(text.trim()));
    }

    private BigNumber(BigDecimal value) {
        this.value = value;
    }

    public static BigNumber valueOf(long value) {
        return new BigNumber(BigDecimal.valueOf(value));
    }

    public static BigNumber divide(BigNumber a, BigNumber b) {
        return new BigNumber(a.value.divide(b.value, MathContext.DECIMAL128));
    }

    public static BigNumber multiply(BigNumber a, BigNumber b) {
        return new BigNumber(a.value.multiply(b.value));
    }

    /** Rounded up to a whole number. */
    public static BigNumber ceiling(BigNumber a) {
        return new BigNumber(a.value.setScale(0, RoundingMode.CEILING));
    }

    /** The whole part (fractions are cut off). */
    public static int toInt(BigNumber a) {
        return a.value.setScale(0, RoundingMode.DOWN).intValueExact();
    }

    public long longValue() {
        return value.longValue();
    }

    public BigNumber copy() {
        return this;
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }
}
