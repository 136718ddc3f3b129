package com.aspose.email.internal.util;

/** Values as invariant text: numbers with '.' as decimal point, booleans as "True"/"False". */
public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String format(Object value) {
        if (value == null)
            return StringUtils.EMPTY;
        if (value instanceof Boolean)
            return BoolParser.toString((Boolean) value);
        if (value instanceof Double || value instanceof Float)
            return NumberStyles.toString(((Number) value).doubleValue());
        return value.toString();
    }
}
