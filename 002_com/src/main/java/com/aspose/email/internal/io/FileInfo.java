package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.IOException;

import java.io.File;

/** A file or directory by path. */
public class FileInfo {
    private final File file;

    public FileInfo(String path) {
        this.file = new File(path).getAbsoluteFile();
    }

    public String getName() {
        return file.getName();
    }

    public String getFullName() {
        return file.getPath();
    }

    public String getExtension() {
        return FileNameUtils.getExtension(file.getName());
    }

    public FileInfo getDirectory() {
        File parent = file.getParentFile();
        return parent == null ? null : new FileInfo(parent.getPath());
    }

    public boolean exists() {
        return file.isFile();
    }

    public void delete() {
        if (file.exists() && !file.delete())
            throw new IOException("The file '" + file + "' could not be deleted.");
    }
}
