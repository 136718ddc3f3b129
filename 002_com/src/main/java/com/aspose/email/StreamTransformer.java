/*
 * Base for stream transforms. transform wraps the source in a TransformStream that is handed this
 * object, copies that stream fully to the destination, then flushes it. Subclasses supply
 * createTransform and may override handleEvent, which onEvent forwards to. Buffer size defaults to
 * 4096 and chunk size to 65536.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class StreamTransformer implements TransformEventHandler {
    int bufferSize = 4096;
    boolean leaveOpen = false;
    int chunkSize = 65536;
    boolean filterCreated;

    /**
     * A null destination is rejected before any reading, while the source is not checked here.
     */
    public final void transform(Stream sourceStream, Stream destinationStream) {
        if (destinationStream == null)
            throw new ArgumentNullException("destinationStream");
        TransformStream _tempController = new TransformStream(sourceStream, this);
        StreamCopyHelper.copyStream(_tempController, destinationStream);
        destinationStream.flush();
    }

    abstract BaseWriter createTransform(Stream source, TransformStream state);

    void handleEvent(int type, Object arg){}

    @Override
    public final void onEvent(int type, Object arg) {
        handleEvent(type, arg);
    }

    final int getBufferSize() {
        return bufferSize;
    }

    final int getChunkSize() {
        return chunkSize;
    }
}
