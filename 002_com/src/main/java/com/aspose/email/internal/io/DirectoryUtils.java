package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.IOException;

import java.io.File;
import java.util.Arrays;

/** Directories by path. */
public final class DirectoryUtils {
    private DirectoryUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("Could not create the directory '" + path + "'.");
    }

    /** The paths of the files in the directory, sorted. */
    public static String[] getFiles(String path) {
        File[] files = new File(path).listFiles(File::isFile);
        if (files == null)
            throw new IOException("Could not find a part of the path '" + path + "'.");
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++)
            paths[i] = files[i].getPath();
        Arrays.sort(paths);
        return paths;
    }
}
