package com.aspose.email.system;

/**
 * An action on one argument.
 */
public abstract class Action<T> extends MulticastDelegate {
    public abstract void invoke(T obj);
}
