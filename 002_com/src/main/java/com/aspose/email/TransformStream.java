/*
 * Stream adapter that passes bytes through a Decoder. In mode 0 it reads from the inner stream and
 * returns transformed bytes; in mode 1 it transforms the bytes written to it and writes the result
 * to the inner stream. A 4096-byte array stages raw input when reading and holds output when
 * writing. Seeking is done by rewinding the inner stream, resetting the transform and reading
 * forward, and an unknown length is found by reading a duplicate to its end.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.MathUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class TransformStream extends Stream implements DuplicableStream, Cloneable {
    /**
     * 0 means read mode and 1 means write mode; canRead and canWrite test these exact values.
     */
    private final byte mode;
    private byte[] buffer;
    /**
     * Count of raw input bytes in buffer that the transform has not yet consumed, starting at
     * bufferPos; when it is 0, read refills the buffer from the inner stream.
     */
    private int bufferLength;
    private int bufferPos;
    private Decoder transform;
    /**
     * Set once the inner stream is exhausted and the transform reports pending; after that, read
     * returns 0.
     */
    private boolean eof;
    /**
     * Long.MAX_VALUE marks the length as not yet known; seek and getLength fill it in when they
     * reach the end.
     */
    private long knownLength;
    private boolean needsBuffering;
    /**
     * Counts transformed bytes returned in read mode and input bytes accepted in write mode.
     */
    private long position;
    private Stream innerStream;

    public TransformStream(Stream stream, Decoder transform, byte mode) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (transform == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (mode == 0) {
            if (!stream.canRead()) {
                throw new NotSupportedException();
            }
        } else if (!stream.canWrite()) {
            throw new NotSupportedException();
        }
        this.innerStream = stream;
        this.transform = transform;
        this.mode = mode;
        this.needsBuffering = true;
        this.knownLength = Long.MAX_VALUE;
        this.buffer = new byte[4096];
    }

    /**
     * Reads what the transformer makes of the stream: the conversion runs to its end into memory first.
     */
    TransformStream(Stream stream, StreamTransformer transformer) {
        // convert runs to completion before this constructor starts, so the whole transformed
        // output sits in memory and is read back through an identity transform.
        this(convert(stream, transformer), new IdentityEncoder(), (byte) 0);
    }

    private static Stream convert(Stream stream, StreamTransformer transformer) {
        MemoryStream result = new MemoryStream();
        // The transformer writes its output through a write-mode identity stream into result, and
        // pump is called until the writer reports done.
        BaseWriter writer = transformer.createTransform(stream, new TransformStream(result, new IdentityEncoder(), (byte) 1));
        while (!writer.isDone()) {
            writer.pump();
        }
        // Rewinds the buffer so reading starts at its first byte.
        result.setPosition(0);
        return result;
    }

    private void checkNotDisposed() {
        if (!this.isOpen()) {
            throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    public final Stream duplicate() {
        checkNotDisposed();
        if (1 == this.mode) {
            throw new NotSupportedException();
        }
        // The inner stream must be duplicable; a seekable inner stream that is not is wrapped in
        // place in a SharedStreamView, so this stream and its copy then share it.
        DuplicableStream dup = (DuplicableStream) CastHelper.cast(this.innerStream, DuplicableStream.class);
        if (dup == null && this.innerStream.canSeek()) {
            this.innerStream = new SharedStreamView(this.innerStream, this.needsBuffering);
            this.needsBuffering = true;
            dup = (DuplicableStream) CastHelper.cast(this.innerStream, DuplicableStream.class);
        }
        if (dup == null) {
            throw new NotSupportedException();
        }
        // clone copies fields shallowly, so the buffer, inner stream and transform are replaced
        // with separate copies below; position, bufferPos and bufferLength are kept, so the copy
        // carries on from the same point.
        TransformStream result = (TransformStream) this.cloneSelf();
        // The staged buffer must be a real copy because bufferPos and bufferLength point into it,
        // and both streams keep consuming it.
        result.buffer = (byte[]) CastHelper.cast(Array.boxing(this.buffer).deepClone(), byte[].class);
        result.innerStream = dup.duplicate();
        result.transform = this.transform.copy();
        return result;
    }

    @Override
    public final void close() {
        if (isOpen()) {
            if (this.canWrite()) {
                // Pending transform output is written before the stream closes; setting
                // innerStream to null below is what marks the stream as closed for isOpen.
                this.finish(true);
            }
            this.innerStream = null;
            this.transform.dispose();
            this.transform = null;
            super.close();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (this.innerStream != null) {
                this.innerStream.dispose();
            }

            if (transform != null) {
                this.transform.dispose();
            }
        }

        this.innerStream = null;
        this.transform = null;

        super.dispose(disposing);
    }

    @Override
    public final void flush() {
        checkNotDisposed();
        if (!this.canWrite()) {
            throw new NotSupportedException();
        }
        this.finish(true);
        this.innerStream.flush();
    }

    private void finish(boolean flush) {
        DecodeResult ts = new DecodeResult();
        do {
            // With no input, the transform emits what it still holds; getColumn is the number of
            // output bytes produced. The loop repeats until the transform produces nothing or
            // reports pending.
            this.transform.transform(null, 0, 0, this.buffer, 0, this.buffer.length, flush, ts);
            this.innerStream.write(this.buffer, 0, ts.getColumn());
        } while (0 < ts.getColumn() && !(ts.isPending()));
    }

    @Override
    public final int read(byte[] chars, int offset, int count) {
        checkNotDisposed();
        if (!this.canRead()) {
            throw new NotSupportedException();
        }
        if (chars == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (offset + count > chars.length) {
            throw new ArgumentOutOfRangeException();
        }
        if ((0 > offset) || (0 > count)) {
            throw new ArgumentOutOfRangeException(offset < 0 ? StringDecoder.decode(new byte[]{})
                    : StringDecoder.decode(new byte[]{}));
        }
        int bytesRead = 0;
        // The loop keeps going until count is used up or the end is reached, so a short result
        // means end of data: a request for 100 bytes served as 60 and then 40 returns 100.
        while (!eof && count != 0) {
            DecodeResult ts = new DecodeResult();
            if (this.bufferLength == 0) {
                this.bufferPos = 0;
                // Refills the staged input only once it has been fully consumed; a return of 0
                // means the inner stream has ended.
                this.bufferLength = this.innerStream.read(this.buffer, 0, 4096);
            }
            // The flush flag is true only when the inner stream has no more data, which lets the
            // transform emit what it still holds.
            this.transform.transform(this.buffer, this.bufferPos, this.bufferLength, chars, offset, count, this.bufferLength == 0, ts);
            if (this.bufferLength == 0 && ts.isPending()) {
                this.eof = true;
            }
            count -= ts.getColumn();
            offset += ts.getColumn();
            bytesRead += ts.getColumn();
            this.position += ts.getColumn();
            // getRow is the number of input bytes consumed and getColumn the number of output
            // bytes produced; the input window shrinks by getRow and the output moves by
            // getColumn.
            this.bufferPos += ts.getRow();
            this.bufferLength -= ts.getRow();
        }
        return bytesRead;
    }

    @Override
    public final long seek(long pos, int origin) {
        checkNotDisposed();
        if (!this.canSeek()) {
            throw new NotSupportedException();
        }

        long newPos;

        // Origin 1 is relative to the current position, 2 to the end, and any other value is
        // absolute.
        if (origin == 1) {
            newPos = this.position + pos;
        } else if (origin == 2) {
            // Seeking to the end with the length unknown uses Long.MAX_VALUE as the target, so
            // reading forward stops at the real end and returns that position. Other offsets from
            // the end first measure the length with getLength.
            if (knownLength == Long.MAX_VALUE && (pos == 0)) {
                // length unknown: read forward until the end is reached
                pos = Long.MAX_VALUE;
            } else {
                pos = getLength() + pos;
            }

            newPos = pos;
        } else {
            newPos = pos;
        }


        if (newPos < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        // A backward seek cannot be undone in the transform, so decoding restarts from the first
        // byte of the inner stream.
        if (newPos < this.position) {
            this.bufferPos = 0;
            this.bufferLength = 0;
            this.eof = false;
            this.transform.reset();
            this.innerStream.seek(0L, 0);
            this.position = 0;
        }

        if (newPos > this.position) {
            long count = newPos - this.position;
            byte[] dummy = new byte[4096];
            while (count > 0) {
                // Moves forward by reading and discarding transformed bytes in chunks of at most
                // 4096.
                int toRead = (int) MathUtils.min(count, 4096L);
                int read = read(dummy, 0, toRead);
                // When the data ends early, the real end position is returned instead of the
                // requested one: seeking to 5000 in 1000 bytes of output returns 1000 and sets
                // knownLength to 1000.
                if (read == 0) {
                    // end of data reached, so the length is now known
                    if (this.knownLength == Long.MAX_VALUE) {
                        this.knownLength = this.position;
                    }
                    return this.position;
                }
                count -= read;
            }
        }

        return newPos;
    }

    @Override
    public final void setLength(long value) {
        checkNotDisposed();
        throw new NotSupportedException();
    }

    @Override
    public final void write(byte[] chars, int offset, int count) {
        checkNotDisposed();
        if (!this.canWrite()) {
            throw new NotSupportedException();
        }
        if (chars == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (count + offset > chars.length) {
            throw new ArgumentException();
        }
        if ((0 > offset) || (0 > count)) {
            throw new ArgumentOutOfRangeException(offset < 0 ? StringDecoder.decode(new byte[]{})
                    : StringDecoder.decode(new byte[]{}));
        }
        while (count != 0) {
            DecodeResult ts = new DecodeResult();
            // Output is not flushed here, so the transform may keep some bytes until finish runs
            // from flush or close.
            this.transform.transform(chars, offset, count, this.buffer, 0, this.buffer.length, false, ts);
            // The input advances by the bytes consumed, and only the bytes produced in buffer are
            // passed on to the inner stream.
            count -= ts.getRow();
            offset += ts.getRow();
            this.position += ts.getRow();
            this.innerStream.write(this.buffer, 0, ts.getColumn());
        }
    }

    @Override
    public final boolean canRead() {
        return mode == 0 && isOpen();
    }

    @Override
    public final boolean canSeek() {
        return mode == 0 && isOpen() && this.innerStream.canSeek();
    }

    @Override
    public final boolean canWrite() {
        return 1 == this.mode && isOpen();
    }

    private boolean isOpen() {
        return null != innerStream;
    }

    @Override
    public final long getLength() {
        checkNotDisposed();
        if (mode != 0) {
            // In write mode the length is the number of input bytes accepted so far.
            return this.position;
        }
        if (Long.MAX_VALUE == this.knownLength) {
            // measure the length by reading a duplicate to its end
            Stream duped = this.duplicate();
            // The duplicate continues from the current position, so its bytes are added to
            // position: at position 300 with 700 more bytes read, the length is 1000. The result
            // is cached in knownLength.
            long buffered = this.position;
            byte[] section = new byte[4096];
            long currentBufferedBytes;
            do {
                currentBufferedBytes = duped.read(section, 0, 4096);
                buffered += currentBufferedBytes;
            } while (currentBufferedBytes > 0);
            this.knownLength = buffered;
        }
        return this.knownLength;
    }

    @Override
    public final long getPosition() {
        checkNotDisposed();
        return this.position;
    }

    @Override
    public final void setPosition(long value) {
        checkNotDisposed();
        this.position = value;
        seek(value, 0);
    }

    protected Object cloneSelf() {
        try {
            // Object.clone makes a shallow copy; the class implements Cloneable, so the exception
            // wrapper is only there to satisfy the checked signature.
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
