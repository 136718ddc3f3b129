package com.aspose.email.internal.ht;

import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** A stream action whose subclasses override execute or write (see {@link StreamAction}). */
public abstract class OutputStreamAction extends StreamAction {
    protected OutputStreamAction(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public void writeToStream(Stream stream) {
        write(stream);
    }

    public void write(Stream stream) {
        execute(stream);
    }
}
