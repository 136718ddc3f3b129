package com.aspose.email.internal.collections;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/** Equality of keys, given by subclasses as equalsT and hashCodeT. */
@SuppressWarnings("rawtypes")
public abstract class EqualityComparerBase implements IGenericEqualityComparer {
    public abstract boolean equalsT(Object x, Object y);

    public abstract int hashCodeT(Object obj);

    public boolean equals(Object x, Object y) {
        return equalsT(x, y);
    }

    public int hashCode(Object obj) {
        return hashCodeT(obj);
    }
}
