package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.io.Stream;

/**
 * Hands writes on to a content stream and, when closed, flushes it and tells the writer
 * that owns the output (the output itself stays open).
 */
class StreamCloseNotifier extends Stream {
    private final Stream stream;
    private EventHandler closedHandler;

    StreamCloseNotifier(Stream stream, EventHandler closedHandler) {
        this.stream = stream;
        this.closedHandler = closedHandler;
    }

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return closedHandler != null;
    }

    @Override
    public long getLength() {
        return stream.getLength();
    }

    @Override
    public long getPosition() {
        return stream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }

    @Override
    public void setLength(long value) {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    @Override
    public void flush() {
        stream.flush();
    }

    @Override
    protected void dispose(boolean disposing) {
        EventHandler handler = closedHandler;
        if (handler == null) {
            return;
        }
        closedHandler = null;
        // an encoder writes its last bytes when closed; the output under it stays open
        if (stream instanceof Base64Stream || stream instanceof QuotedPrintableStream || stream instanceof TransferEncodingStream) {
            stream.close();
        } else {
            stream.flush();
        }
        handler.invoke(this, EventArgs.Empty);
    }
}
