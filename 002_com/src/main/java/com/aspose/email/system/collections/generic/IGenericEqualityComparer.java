package com.aspose.email.system.collections.generic;

/**
 * Decides equality and hash codes of keys for a dictionary or lookup.
 */
public interface IGenericEqualityComparer<T> {
    boolean equals(T x, T y);

    int hashCode(T obj);
}
