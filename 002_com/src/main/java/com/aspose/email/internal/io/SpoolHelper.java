package com.aspose.email.internal.io;

import java.io.File;

/** The messages waiting in a spool folder: its files. */
public final class SpoolHelper {
    private SpoolHelper() {
    }

    public static boolean hasEntries(String folder) {
        return entries(folder).length > 0;
    }

    /** The paths of the files in the folder, sorted; none when the folder is missing. */
    public static String[] entries(String folder) {
        return folder != null && DirectoryUtils.exists(folder) ? DirectoryUtils.getFiles(folder) : new String[0];
    }
}
