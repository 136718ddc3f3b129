/*
 * Stream decorator that forwards each stream operation to an inner Stream given at construction.
 * Capability checks, length, position, seeking, reading, writing and flushing all pass straight
 * through, so the wrapper's state is the inner stream's state. The end calls for asynchronous
 * reads and writes reject a null result with ArgumentNullException before delegating. With the
 * no-argument constructor the inner stream is null, so members that use it throw
 * NullPointerException, while close checks for null and does nothing.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamWrapper extends StreamCopyHelper {
    StreamWrapper() {
    }

    StreamWrapper(Stream stream) {
        this.stream = stream;
    }

    /**
     * Set only by the one-argument constructor and returned as is by getBaseStream.
     */
    private Stream stream;

    final Stream getBaseStream() {
        return stream;
    }

    @Override
    public boolean canRead() {
        return stream.canRead();
    }

    @Override
    public boolean canSeek() {
        return stream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return stream.canWrite();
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
        stream.setPosition(value);
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        return stream.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        return stream.beginWrite(buffer, offset, count, callback, state);
    }

    @Override
    public int endRead(IAsyncResult asyncResult) {
        // Checked here so a null result fails with an argument error before the inner stream sees
        // it.
        if (asyncResult == null) {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }
        return stream.endRead(asyncResult);
    }

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }
        stream.endWrite(asyncResult);
    }

    @Override
    public void close() {
        // This null check lets a wrapper built with the no-argument constructor be closed without
        // error.
        if (stream != null) {
            stream.close();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
    }

    @Override
    public void flush() {
        stream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);
    }

    @Override
    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        stream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }
}
