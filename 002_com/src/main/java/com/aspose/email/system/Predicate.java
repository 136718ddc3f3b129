package com.aspose.email.system;

/**
 * A test on one item.
 */
public abstract class Predicate<T> extends MulticastDelegate {
    public abstract boolean invoke(T obj);
}
