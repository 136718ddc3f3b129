package com.aspose.email.internal.b;

import com.aspose.email.internal.util.ObjectComparer;

/** Equality and identity of objects (see {@link ObjectComparer}), under the names the obfuscated library files use. */
public final class ObjectEquality {
    private ObjectEquality() {
    }

    public static boolean a(Object x, Object y) {
        return ObjectComparer.areEqual(x, y);
    }

    public static boolean b(Object x, Object y) {
        return x == y;
    }
}
