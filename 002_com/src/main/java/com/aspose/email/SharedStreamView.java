/*
 * A read-only, seekable view over a ReadableSource that several views can share. Each view keeps
 * its own position, while duplicates share the source and count their use with retain and release.
 * Reads go through readAt at the view's position, so one view never moves another. Closing a view
 * releases its hold once; writes, flush and setLength are not supported.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

final class SharedStreamView extends StreamCopyHelper implements DuplicableStream {

    private ReadableSource source;
    private long position;

    /**
     * retain is called before the source is shared, so the new view holds its own reference; it
     * starts at the sibling's current position.
     */
    private SharedStreamView(SharedStreamView sibling) {
        sibling.source.retain();
        this.source = sibling.source;
        this.position = sibling.position;
    }


    /**
     * Instantiates a new shared stream view.
     * @param src the src
     * @param disposeSource the dispose source
     */
    public SharedStreamView(Stream src, boolean disposeSource) {
        this.source = new StreamReadableSource(src, disposeSource);
        // The view starts where src currently stands, not at zero.
        this.position = src.getPosition();
    }

    @Override
    public final Stream duplicate() {
        return new SharedStreamView(this);
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#close()
     */
    @Override
    public void close() {
        // Setting source to null makes a second close release nothing, and marks the view as no
        // longer readable or seekable.
        if (source != null) {
            source.release();
            source = null;
        }

        super.close();
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#flush()
     */
    @Override
    public void flush() {
        throw new NotSupportedException();
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#read(byte[], int, int)
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        // read and getLength need an open view, because both use source directly.
        int result = this.source.readAt(this.position, buffer, offset, count);
        // The position moves by the number of bytes readAt returns; for example, position 10 and a
        // 4-byte read give 14.
        this.position += result;
        return result;
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#seek(long, int)
     */
    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0: // from the beginning
                break;
            case 1: // from the current position
                // For example, position 10 and offset -4 give 6.
                offset += this.position;
                break;
            case 2: // from the end
                // For example, length 100 and offset -1 give 99.
                offset += this.getLength();
                break;
            default:
                throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
        }

        // A negative target throws and leaves the position unchanged; positions past the end are
        // accepted.
        if (0L > offset) {
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}));
        }

        return this.position = offset;
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#setLength(long)
     */
    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException();
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#canRead()
     */
    @Override
    public boolean canRead() {
        return this.source != null;
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#canSeek()
     */
    @Override
    public boolean canSeek() {
        return this.source != null;
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#canWrite()
     */
    @Override
    public boolean canWrite() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#getLength()
     */
    @Override
    public long getLength() {
        return this.source.getSize();
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#getPosition()
     */
    @Override
    public long getPosition() {
        return this.position;
    }

    /* (non-Javadoc)
     * @see com.aspose.email.system.io.Stream#setPosition(long)
     */
    @Override
    public void setPosition(long value) {
        // Only the lower bound is checked, as in seek.
        if (value < 0L) {
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}));
        }

        this.position = value;
    }
}
