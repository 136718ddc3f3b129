package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files by path. Modes: 1 create new, 2 create, 3 open, 4 open or create, 5 truncate, 6 append;
 * access: 1 read, 2 write, 3 both.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    public static void delete(String path) {
        if (path == null)
            throw new ArgumentNullException("path");
        File file = new File(path);
        if (file.exists() && !file.delete())
            throw new IOException("The file '" + path + "' could not be deleted.");
    }

    /** A new or emptied file, open for reading and writing. */
    public static FileStream create(String path) {
        return new FileStream(path, 2, 3);
    }

    public static FileStream createFile(String path) {
        return create(path);
    }

    /** An existing file, open for reading. */
    public static FileStream openRead(String path) {
        return new FileStream(path, 3, 1);
    }

    public static FileStream openStream(String path) {
        return openRead(path);
    }

    public static FileStream open(String path) {
        return openRead(path);
    }

    public static FileStream openFile(String path) {
        return openRead(path);
    }

    public static FileStream open(String path, int mode, int access) {
        return new FileStream(path, mode, access);
    }

    public static FileStream openFile(String path, int mode, int access) {
        return open(path, mode, access);
    }

    /** The whole file as UTF-8 text (a byte order mark is dropped). */
    public static String readText(String path) {
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            return text.startsWith("\ufeff") ? text.substring(1) : text;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
