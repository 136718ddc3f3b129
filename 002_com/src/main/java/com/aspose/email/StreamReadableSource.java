/*
 * Adapts a Stream to ReadableSource. Each read first moves the stream to the requested position
 * and then reads, and the size is the stream's length. When the last reference is released, the
 * stream is closed only if this source owns it, and the reference is then dropped.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class StreamReadableSource extends ReadableSource {
    public StreamReadableSource(Stream stream, boolean ownsStream) {
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    private final boolean ownsStream;

    private Stream stream;

    @Override
    protected void onReleased() {
        if (this.ownsStream) {
            this.stream.close();
        }
        this.stream = null;
        super.onReleased();
    }

    @Override
    int readAt(long position, byte[] buffer, int offset, int length) {
        // Setting the position before every read lets callers read at any offset, and it also
        // moves the underlying stream's own position.
        this.stream.setPosition(position);
        return this.stream.read(buffer, offset, length);
    }

    @Override
    long getSize() {
        return this.stream.getLength();
    }
}
