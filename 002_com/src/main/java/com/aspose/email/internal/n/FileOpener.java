package com.aspose.email.internal.n;

import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.system.io.Stream;

/** Files by path (see {@link FileUtils}). */
public final class FileOpener {
    private FileOpener() {
    }

    public static boolean c(String path) {
        return FileUtils.exists(path);
    }

    public static Stream d(String path) {
        return FileUtils.openRead(path);
    }
}
