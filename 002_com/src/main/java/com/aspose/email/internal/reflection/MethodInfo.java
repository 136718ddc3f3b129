package com.aspose.email.internal.reflection;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A public method. */
public class MethodInfo {
    private final Method method;

    public MethodInfo(Method method) {
        this.method = method;
    }

    /** Calls the method on {@code target} (null for a static method); what it throws passes on. */
    public Object invoke(Object target, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new InvalidOperationException(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
    }

    static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException)
            return (RuntimeException) cause;
        if (cause instanceof Error)
            throw (Error) cause;
        return new InvalidOperationException(String.valueOf(cause), cause);
    }
}
