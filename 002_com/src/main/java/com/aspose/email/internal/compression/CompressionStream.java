package com.aspose.email.internal.compression;

import com.aspose.email.system.io.Stream;

import java.io.IOException;

/** A {@link DecodingStream} whose broken data fails with {@link CompressionException}. */
public class CompressionStream extends DecodingStream {
    public CompressionStream(Stream source, int mode, boolean leaveOpen) {
        super(source, mode, leaveOpen);
    }

    @Override
    protected RuntimeException broken(IOException e) {
        return new CompressionException(e.getMessage());
    }
}
