package com.aspose.email.internal.reflection;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.lang.reflect.Field;

/** A public field. */
public class FieldInfo {
    private final Field field;

    public FieldInfo(Field field) {
        this.field = field;
    }

    /** The value on {@code target} (null for a static field). */
    public Object getValue(Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        }
    }
}
