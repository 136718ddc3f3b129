package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/** A file by path, opened for reading. */
public class FileEntry {
    private final String path;

    public FileEntry(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Opens the file with the mode (3: an existing file) for reading. */
    public FileStream open(int mode) {
        return new FileStream(path, mode, 1);
    }
}
