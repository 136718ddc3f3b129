package com.aspose.email.system.io;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;

/**
 * Reads text from a stream. A byte order mark at the start chooses the encoding (UTF-8, UTF-16);
 * otherwise the given encoding, UTF-8 by default. Closing the reader closes the stream.
 */
public class StreamReader extends TextReader {
    private final Stream stream;
    private final Charset encoding;
    private BufferedReader reader;

    public StreamReader(Stream stream) {
        this(stream, StandardCharsets.UTF_8);
    }

    public StreamReader(Stream stream, EncodingProvider encoding) {
        this(stream, EncodingProvider.toCharset(encoding));
    }

    public StreamReader(Stream stream, Charset encoding) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
        this.encoding = encoding == null ? StandardCharsets.UTF_8 : encoding;
    }

    /** Opens the text reader at the first read, so that no byte is awaited before the caller reads. */
    private BufferedReader reader() throws java.io.IOException {
        if (reader == null) {
            PushbackInputStream input = new PushbackInputStream(Stream.toJava(stream, true), 3);
            byte[] bom = new byte[3];
            int n = 0;
            int b;
            while (n < 3 && (b = input.read()) >= 0) {
                bom[n++] = (byte) b;
                int first = bom[0] & 0xff;
                boolean maybeBom = n == 1 ? first == 0xEF || first == 0xFF || first == 0xFE : first == 0xEF && (bom[1] & 0xff) == 0xBB;
                if (!maybeBom) {
                    break;
                }
            }
            int skip = 0;
            Charset charset = encoding;
            if (n >= 3 && (bom[0] & 0xff) == 0xEF && (bom[1] & 0xff) == 0xBB && (bom[2] & 0xff) == 0xBF) {
                charset = StandardCharsets.UTF_8;
                skip = 3;
            } else if (n >= 2 && (bom[0] & 0xff) == 0xFF && (bom[1] & 0xff) == 0xFE) {
                charset = StandardCharsets.UTF_16LE;
                skip = 2;
            } else if (n >= 2 && (bom[0] & 0xff) == 0xFE && (bom[1] & 0xff) == 0xFF) {
                charset = StandardCharsets.UTF_16BE;
                skip = 2;
            }
            input.unread(bom, skip, n - skip);
            reader = new BufferedReader(new InputStreamReader(input, charset));
        }
        return reader;
    }

    public int read() {
        try {
            return reader().read();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public int peek() {
        try {
            BufferedReader r = reader();
            r.mark(1);
            int c = r.read();
            r.reset();
            return c;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Reads up to count characters; 0 at the end of the stream. */
    public int read(char[] buffer, int index, int count) {
        try {
            int n = reader().read(buffer, index, count);
            return n < 0 ? 0 : n;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** The next line without its end (CR, LF or CRLF), or null at the end of the stream. */
    public String readLine() {
        try {
            return reader().readLine();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = read(buffer, 0, buffer.length)) > 0) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }

    public boolean getEndOfStream() {
        try {
            BufferedReader r = reader();
            r.mark(1);
            boolean end = r.read() < 0;
            r.reset();
            return end;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void close() {
        stream.close();
    }

    public void dispose() {
        close();
    }
}
