package com.aspose.email.internal.util;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/** Compares names without regard to case (see {@link Dictionaries}). */
public final class StringComparer {
    private StringComparer() {
    }

    public static IGenericEqualityComparer<String> getNameComparer() {
        return Dictionaries.create();
    }
}
