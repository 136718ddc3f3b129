package com.aspose.email.internal.a;

import com.aspose.email.internal.compression.DecodingStream;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/** Reads gzip data as a stream (mode 1 decompresses); closing it closes the source. */
public class GzipStream extends DecodingStream {
    public GzipStream(Stream source, int mode) {
        super(source, mode, false);
    }

    @Override
    protected InputStream open(InputStream raw) throws IOException {
        return new GZIPInputStream(raw);
    }
}
