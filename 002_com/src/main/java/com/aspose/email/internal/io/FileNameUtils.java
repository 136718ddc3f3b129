package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.IOException;

import java.io.File;

/** Parts of file paths; both '/' and '\' separate directories. */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    private static int lastSeparator(String path) {
        return java.lang.Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    public static String getFileName(String path) {
        return path == null ? null : path.substring(lastSeparator(path) + 1);
    }

    /** The extension with its dot; "" when there is none. */
    public static String getExtension(String path) {
        if (path == null)
            return null;
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }

    public static String getFileNameWithoutExtension(String path) {
        if (path == null)
            return null;
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The directory part; null for a root or a null path, "" when there is none. */
    public static String getDirectoryName(String path) {
        if (path == null)
            return null;
        int separator = lastSeparator(path);
        if (separator < 0)
            return "";
        if (separator == 0 || (separator == 2 && path.charAt(1) == ':'))
            return path.length() == separator + 1 ? null : path.substring(0, separator + 1);
        return path.substring(0, separator);
    }

    public static String combine(String first, String second) {
        if (first == null || first.length() == 0)
            return second;
        if (second == null || second.length() == 0)
            return first;
        if (second.startsWith("/") || second.startsWith("\\") || (second.length() > 1 && second.charAt(1) == ':'))
            return second;
        char last = first.charAt(first.length() - 1);
        return last == '/' || last == '\\' ? first + second : first + File.separator + second;
    }

    /** A file name with the characters file systems refuse replaced by '_'. */
    public static String normalize(String name) {
        if (name == null)
            return null;
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(c < 32 || "<>:\"/\\|?*".indexOf(c) >= 0 ? '_' : c);
        }
        return sb.toString();
    }

    /** The path of a new, empty temporary file. */
    public static String getTempFileName() {
        try {
            return File.createTempFile("tmp", ".tmp").getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
