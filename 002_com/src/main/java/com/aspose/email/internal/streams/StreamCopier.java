package com.aspose.email.internal.streams;

import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** Copies the rest of a stream to a Java output stream. */
public final class StreamCopier {
    private StreamCopier() {
    }

    public static void copy(Stream source, OutputStream output) {
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = source.read(buffer, 0, buffer.length)) > 0)
                output.write(buffer, 0, n);
            output.flush();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
