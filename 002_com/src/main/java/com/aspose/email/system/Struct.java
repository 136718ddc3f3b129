package com.aspose.email.system;

/**
 * Base of the value types: a value is copied with {@link #Clone()} or into another instance with {@link #CloneTo}.
 */
public abstract class Struct<T> {
    public abstract T Clone();

    public abstract void CloneTo(T that);
}
