package com.aspose.email.internal.reflection;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A readable property: its getter. */
public class PropertyInfo {
    private final Method getter;

    public PropertyInfo(Method getter) {
        this.getter = getter;
    }

    /** The value on {@code target} (null for a static property); {@code index} is not used. */
    public Object getValue(Object target, Object[] index) {
        try {
            return getter.invoke(target);
        } catch (IllegalAccessException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            throw MethodInfo.rethrow(e);
        }
    }
}
