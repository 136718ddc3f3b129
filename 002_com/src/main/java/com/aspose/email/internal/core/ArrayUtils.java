package com.aspose.email.internal.core;

import com.aspose.email.system.Array;

/** Copies between arrays (see {@code ArrayCopier}). */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length) {
        Array.copy(source, sourceIndex, destination, destinationIndex, length);
    }
}
