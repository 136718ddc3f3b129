package com.aspose.email.internal.io;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;

/** Writes text; lines end with CR LF; formats are composite formats ("{0}"). */
public abstract class TextWriter implements IDisposable {
    public static final String NEW_LINE = "\r\n";

    public abstract void write(char[] chars, int offset, int count);

    public void write(String value) {
        if (value != null)
            write(value.toCharArray(), 0, value.length());
    }

    public void write(Object value) {
        if (value != null)
            write(value.toString());
    }

    public void write(String format, Object... args) {
        write(StringUtils.format(format, args));
    }

    public void writeLine() {
        write(NEW_LINE);
    }

    public void writeLine(String value) {
        write(value);
        writeLine();
    }

    public void writeLine(String format, Object... args) {
        writeLine(StringUtils.format(format, args));
    }

    public void flush() {
    }

    public void close() {
        flush();
    }

    public void dispose() {
        close();
    }
}
