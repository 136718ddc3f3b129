package com.aspose.email.internal.collections;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/** Equality of string keys, given by subclasses as equalsKey and hashKey. */
public abstract class KeyComparer implements IGenericEqualityComparer<String> {
    public abstract boolean equalsKey(String x, String y);

    public abstract int hashKey(String s);

    public boolean equals(String x, String y) {
        return equalsKey(x, y);
    }

    public int hashCode(String s) {
        return hashKey(s);
    }

    public boolean equalsT(Object x, Object y) {
        return equalsKey((String) x, (String) y);
    }

    public int hashCodeT(Object obj) {
        return hashKey((String) obj);
    }
}
