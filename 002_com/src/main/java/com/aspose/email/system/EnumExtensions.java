package com.aspose.email.system;

/**
 * Text of enumeration values.
 */
public final class EnumExtensions {
    private EnumExtensions() {
    }

    /** The constant's name; for flags, the names joined by ", "; for an unknown value, the number. */
    public static String toString(Class<?> enumType, long value) {
        return Enum.format(enumType, value);
    }
}
