package com.aspose.email.system.io;

import java.io.File;
import java.io.RandomAccessFile;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * A stream over a file. Modes: 1 create new, 2 create, 3 open, 4 open or create, 5 truncate, 6 append.
 * Access: 1 read, 2 write, 3 read and write.
 */
public class FileStream extends Stream {
    private RandomAccessFile file;
    private final String name;
    private final int access;
    private final long appendStart;
    /** Bytes read ahead from the file; the stream's position is the file's less those not yet taken. */
    private final byte[] readBuffer;
    private int readPos;
    private int readLen;

    public FileStream(String path, int mode) {
        this(path, mode, mode == 6 ? 2 : 3);
    }

    public FileStream(String path, int mode, int access) {
        this(path, mode, access, 1);
    }

    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access, share, 4096);
    }

    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (path.length() == 0) {
            throw new ArgumentException("Empty path name is not legal.");
        }
        if (mode < 1 || mode > 6 || access < 1 || access > 3) {
            throw new ArgumentException("Invalid file mode or access.");
        }
        if ((access & 2) == 0 && (mode == 1 || mode == 2 || mode == 5 || mode == 6)) {
            throw new ArgumentException("Combining FileMode " + mode + " with FileAccess " + access + " is invalid.");
        }
        File f = new File(path);
        this.name = f.getAbsolutePath();
        this.access = access;
        this.readBuffer = new byte[Math.max(bufferSize, 1)];
        File parent = f.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory()) {
            throw new DirectoryNotFoundException("Could not find a part of the path '" + name + "'.");
        }
        boolean exists = f.exists();
        if (mode == 1 && exists) {
            throw new IOException("The file '" + name + "' already exists.");
        }
        if ((mode == 3 || mode == 5) && !exists) {
            throw new FileNotFoundException("Could not find file '" + name + "'.", name);
        }
        try {
            file = new RandomAccessFile(f, (access & 2) != 0 ? "rw" : "r");
            if (mode == 2 || mode == 5) {
                file.setLength(0);
            }
            appendStart = mode == 6 ? file.length() : 0;
            if (mode == 6) {
                file.seek(appendStart);
            }
        } catch (java.io.FileNotFoundException e) {
            throw new FileNotFoundException(e.getMessage(), name);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public String getName() {
        return name;
    }

    private RandomAccessFile open() {
        if (file == null) {
            throw new ObjectDisposedException(null, "Cannot access a closed file.");
        }
        if (readPos < readLen) {
            // give back the bytes read ahead, so the file pointer is the stream's position
            try {
                file.seek(file.getFilePointer() - (readLen - readPos));
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            }
        }
        readPos = 0;
        readLen = 0;
        return file;
    }

    public boolean canRead() {
        return file != null && (access & 1) != 0;
    }

    public boolean canSeek() {
        return file != null;
    }

    public boolean canWrite() {
        return file != null && (access & 2) != 0;
    }

    public long getLength() {
        try {
            if (file == null) {
                open();
            }
            return file.length();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public long getPosition() {
        try {
            if (file == null) {
                open();
            }
            return file.getFilePointer() - (readLen - readPos);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void setPosition(long value) {
        seek(value, 0);
    }

    public long seek(long offset, int origin) {
        try {
            long base = origin == 0 ? 0 : origin == 1 ? open().getFilePointer() : open().length();
            long target = base + offset;
            if (target < appendStart) {
                throw new IOException("Unable to seek backward to overwrite data that previously existed in a file opened in Append mode.");
            }
            open().seek(target);
            return target;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void setLength(long value) {
        if (!canWrite()) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        try {
            open().setLength(value);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public int read(byte[] buffer, int offset, int count) {
        if (!canRead()) {
            open();
            throw new NotSupportedException("Stream does not support reading.");
        }
        if (file == null) {
            open();
        }
        try {
            int total = 0;
            while (total < count) {
                if (readPos < readLen) {
                    int n = Math.min(readLen - readPos, count - total);
                    System.arraycopy(readBuffer, readPos, buffer, offset + total, n);
                    readPos += n;
                    total += n;
                } else if (count - total >= readBuffer.length) {
                    int n = file.read(buffer, offset + total, count - total);
                    if (n < 0) {
                        break;
                    }
                    total += n;
                } else {
                    int n = file.read(readBuffer, 0, readBuffer.length);
                    if (n < 0) {
                        break;
                    }
                    readPos = 0;
                    readLen = n;
                }
            }
            return total;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        if (!canWrite()) {
            open();
            throw new NotSupportedException("Stream does not support writing.");
        }
        try {
            open().write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void flush() {
        if (file == null) {
            open();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        if (file != null) {
            readPos = 0;
            readLen = 0;
            try {
                file.close();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            } finally {
                file = null;
            }
        }
    }
}
