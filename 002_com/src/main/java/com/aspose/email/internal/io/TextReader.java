package com.aspose.email.internal.io;

import com.aspose.email.system.IDisposable;

/** Reads characters and lines of text. Line ends are CR, LF or CR LF. */
public abstract class TextReader implements IDisposable {
    /** The next character, or -1 at the end. */
    public abstract int read();

    /** The next character without taking it, or -1 at the end. */
    public abstract int peek();

    /** The next line without its end, or null at the end. */
    public String readLine() {
        int c = read();
        if (c < 0)
            return null;
        StringBuilder sb = new StringBuilder();
        while (c >= 0 && c != '\r' && c != '\n') {
            sb.append((char) c);
            c = read();
        }
        if (c == '\r' && peek() == '\n')
            read();
        return sb.toString();
    }

    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = read()) >= 0)
            sb.append((char) c);
        return sb.toString();
    }

    public void close() {
    }

    public void dispose() {
        close();
    }
}
