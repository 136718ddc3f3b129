package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Writing to a Java output stream through the library's streams: the action writes into a
 * seekable stream and a runner ({@link ActionRunner}) hands the bytes on to the output stream.
 * Subclasses override one of execute, invoke, run or writeToStream; each hands on to the next.
 */
public abstract class StreamAction {
    private final OutputStream outputStream;

    protected StreamAction(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void execute(Stream stream) {
        invoke(stream);
    }

    public void invoke(Stream stream) {
        run(stream);
    }

    public void run(Stream stream) {
        writeToStream(stream);
    }

    public void writeToStream(Stream stream) {
        execute(stream);
    }
}
