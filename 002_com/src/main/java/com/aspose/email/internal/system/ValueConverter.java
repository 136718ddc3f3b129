package com.aspose.email.internal.system;

/** Turns a value into bytes. */
public interface ValueConverter {
    byte[] convert(Object value);

    static boolean toBoolean(Integer value) {
        return value != null && value.intValue() != 0;
    }
}
