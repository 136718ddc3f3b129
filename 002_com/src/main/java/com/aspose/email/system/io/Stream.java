package com.aspose.email.system.io;

import java.io.InputStream;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.threading.WaitHandle;

/**
 * A sequence of bytes that may be read, written and sought; {@link #fromJava} and {@link #toJava}
 * bridge to java.io streams. The seek origins are 0 begin, 1 current, 2 end.
 */
public abstract class Stream implements IDisposable {
    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract long seek(long offset, int origin);

    public abstract void setLength(long value);

    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract void flush();

    /** The next byte, or -1 at the end of the stream. */
    public int readByte() {
        byte[] one = new byte[1];
        return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xff;
    }

    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    /** Reads synchronously and reports completion to the callback. */
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        CompletedResult result = new CompletedResult(state);
        result.value = read(buffer, offset, count);
        if (callback != null) {
            callback.invoke(result);
        }
        return result;
    }

    public int endRead(IAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        }
        return ((CompletedResult) asyncResult).value;
    }

    /** Writes synchronously and reports completion to the callback. */
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        write(buffer, offset, count);
        CompletedResult result = new CompletedResult(state);
        if (callback != null) {
            callback.invoke(result);
        }
        return result;
    }

    public void endWrite(IAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        }
    }

    public void close() {
        dispose(true);
    }

    public void dispose() {
        close();
    }

    protected void dispose(boolean disposing) {
    }

    /** A read-only stream over a java.io.InputStream; it cannot seek. */
    public static Stream fromJava(InputStream input) {
        if (input == null) {
            return null;
        }
        return new InputStreamAdapter(input);
    }

    /**
     * A java.io.InputStream reading the stream from its current position; with leaveOpen,
     * closing it leaves the stream open.
     */
    public static InputStream toJava(final Stream stream, final boolean leaveOpen) {
        if (stream == null) {
            return null;
        }
        return new InputStream() {
            @Override
            public int read() {
                return stream.readByte();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    return 0;
                }
                int n = stream.read(b, off, len);
                return n <= 0 ? -1 : n;
            }

            @Override
            public void close() {
                if (!leaveOpen) {
                    stream.close();
                }
            }
        };
    }

    private static final class InputStreamAdapter extends Stream {
        private final InputStream input;
        private long position;

        InputStreamAdapter(InputStream input) {
            this.input = input;
        }

        public boolean canRead() {
            return true;
        }

        public boolean canSeek() {
            return false;
        }

        public boolean canWrite() {
            return false;
        }

        public long getLength() {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long value) {
            seek(value, 0);
        }

        /** Only forward moves are possible: the bytes between are skipped. */
        public long seek(long offset, int origin) {
            long target = origin == 0 ? offset : origin == 1 ? position + offset : -1;
            if (target < position) {
                throw new NotSupportedException("Stream does not support seeking.");
            }
            byte[] skip = new byte[8192];
            while (position < target) {
                if (read(skip, 0, (int) Math.min(skip.length, target - position)) == 0) {
                    break;
                }
            }
            return position;
        }

        public void setLength(long value) {
            throw new NotSupportedException("Stream does not support writing.");
        }

        public int read(byte[] buffer, int offset, int count) {
            try {
                int total = 0;
                while (total < count) {
                    int n = input.read(buffer, offset + total, count - total);
                    if (n < 0) {
                        break;
                    }
                    total += n;
                    if (input.available() <= 0) {
                        break;
                    }
                }
                position += total;
                return total;
            } catch (java.io.IOException e) {
                throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
            }
        }

        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException("Stream does not support writing.");
        }

        public void flush() {
        }

        @Override
        protected void dispose(boolean disposing) {
            try {
                input.close();
            } catch (java.io.IOException e) {
                throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
            }
        }
    }

    private static final class CompletedResult implements IAsyncResult {
        private final Object state;
        int value;

        CompletedResult(Object state) {
            this.state = state;
        }

        public boolean isCompleted() {
            return true;
        }

        public Object getAsyncState() {
            return state;
        }

        public WaitHandle getAsyncWaitHandle() {
            return new WaitHandle() {
                @Override
                public boolean waitOne(int millisecondsTimeout) {
                    return true;
                }
            };
        }

        public boolean getCompletedSynchronously() {
            return true;
        }
    }
}
