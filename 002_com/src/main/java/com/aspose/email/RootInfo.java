/*
 * A plain mutable record holding a position, length, offset and size, two BlockRef links named
 * source and target, and an integer flag set. Its handle and address fields start at -1, while the
 * rest start at zero or null. The accessors only store and return values, with no checks or
 * derived results.
 */
package com.aspose.email;

class RootInfo {
    private long position;
    private long length;
    private BlockRef source;
    private BlockRef target;
    private long handle = -1L;
    private long address = -1L;
    private long offset;

    private int flags;

    private long size;

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }


    public final void setHandle(long value) {
        handle = value;
    }


    public final BlockRef getTarget() {
        return target;
    }

    public final void setTarget(BlockRef value) {
        target = value;
    }


    public final BlockRef getSource() {
        return source;
    }

    public final void setSource(BlockRef value) {
        source = value;
    }


    public final long getPosition() {
        return position;
    }

    public final void setPosition(long value) {
        position = value;
    }


    public final long getLength() {
        return length;
    }

    public final void setLength(long value) {
        length = value;
    }

    public final void setAddress(long value) {
        address = value;
    }

    public final long getOffset() {
        return offset;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long value) {
        size = value;
    }

}
