package com.aspose.email.internal.callback;

import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** A stream action whose subclasses override process (see {@link StreamAction}). */
public abstract class StreamCallback extends StreamAction {
    protected StreamCallback(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public void execute(Stream stream) {
        process(stream);
    }

    public abstract void process(Stream stream);
}
