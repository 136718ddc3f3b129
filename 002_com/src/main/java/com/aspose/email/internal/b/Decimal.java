package com.aspose.email.internal.b;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/** A decimal number of up to 28 significant digits; rounding is half to even. */
public final class Decimal {
    private static final MathContext CONTEXT = new MathContext(28, RoundingMode.HALF_EVEN);

    private final BigDecimal value;

    public Decimal(String text) {
        if (text == null)
            throw new ArgumentNullException("s");
        try {
            this.value = new BigDecimal(text.trim(), CONTEXT);
        } catch (NumberFormatException e) {
            throw new FormatException("Input string was not in a correct format.");
        }
    }

    private Decimal(BigDecimal value) {
        this.value = value.round(CONTEXT);
    }

    public static Decimal fromInt32(int value) {
        return new Decimal(BigDecimal.valueOf(value));
    }

    public static Decimal fromDouble(double value) {
        return new Decimal(BigDecimal.valueOf(value));
    }

    public static Decimal divide(Decimal a, Decimal b) {
        if (b.value.signum() == 0)
            throw new ArithmeticException("Attempted to divide by zero.");
        return new Decimal(a.value.divide(b.value, CONTEXT).stripTrailingZeros());
    }

    public static Decimal divide(Decimal a, int b) {
        return divide(a, fromInt32(b));
    }

    public static Decimal multiply(Decimal a, Decimal b) {
        return new Decimal(a.value.multiply(b.value));
    }

    public static Decimal multiply(Decimal a, int b) {
        return multiply(a, fromInt32(b));
    }

    public static Decimal multiply(double a, Decimal b) {
        return multiply(fromDouble(a), b);
    }

    /** The whole part (fractions are cut off). */
    public static int toInt32(Decimal d) {
        return d.value.setScale(0, RoundingMode.DOWN).intValueExact();
    }

    public double getValue() {
        return value.doubleValue();
    }

    public BigDecimal toBigDecimal() {
        return value;
    }

    public Decimal copy() {
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Decimal && ((Decimal) obj).value.compareTo(value) == 0;
    }

    @Override
    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }
}
