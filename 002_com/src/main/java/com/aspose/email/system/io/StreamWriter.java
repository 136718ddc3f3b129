package com.aspose.email.system.io;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.n.LineWriter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;

/**
 * Writes text to a stream, UTF-8 without a byte order mark by default; lines end with CRLF.
 * Closing the writer flushes it and closes the stream.
 */
public class StreamWriter extends LineWriter {
    private static final String NEW_LINE = "\r\n";

    private final Stream stream;
    private final Writer writer;

    public StreamWriter(Stream stream) {
        this(stream, StandardCharsets.UTF_8);
    }

    public StreamWriter(Stream stream, EncodingProvider encoding) {
        this(stream, EncodingProvider.toCharset(encoding));
    }

    public StreamWriter(final Stream stream, Charset encoding) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
        this.writer = new OutputStreamWriter(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                stream.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                stream.write(b, off, len);
            }
        }, encoding == null ? StandardCharsets.UTF_8 : encoding);
    }

    public void write(char[] chars, int offset, int count) {
        try {
            writer.write(chars, offset, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void write(String value) {
        try {
            if (value != null) {
                writer.write(value);
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void writeLine(String value) {
        write(value);
        write(NEW_LINE);
    }

    public void flush() {
        try {
            writer.flush();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
        stream.flush();
    }

    public void close() {
        flush();
        stream.close();
    }

    public void dispose() {
        close();
    }
}
