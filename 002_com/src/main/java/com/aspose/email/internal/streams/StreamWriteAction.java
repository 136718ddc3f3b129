package com.aspose.email.internal.streams;

import java.io.OutputStream;

/** A {@link StreamAction} by another name. */
public abstract class StreamWriteAction extends StreamAction {
    protected StreamWriteAction(OutputStream outputStream) {
        super(outputStream);
    }
}
