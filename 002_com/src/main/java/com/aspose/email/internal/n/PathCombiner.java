package com.aspose.email.internal.n;

import com.aspose.email.internal.io.FileNameUtils;

/** Joins paths (see {@link FileNameUtils#combine}). */
public final class PathCombiner {
    private PathCombiner() {
    }

    public static String a(String first, String second) {
        return FileNameUtils.combine(first, second);
    }
}
