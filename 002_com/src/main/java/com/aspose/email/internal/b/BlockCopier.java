package com.aspose.email.internal.b;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.system.Array;

/** Copies bytes between arrays of primitives (see {@link ArrayCopier#blockCopy}). */
public final class BlockCopier {
    private BlockCopier() {
    }

    public static void a(Array source, int sourceOffset, Array destination, int destinationOffset, int count) {
        ArrayCopier.blockCopy(source, sourceOffset, destination, destinationOffset, count);
    }
}
