package com.aspose.email.internal.net;

/** The initialisation vector read at the start of an encrypted block, with the position it counts from. */
public final class BlockVector {
    private final byte[] bytes;
    private final long position;

    public BlockVector(byte[] bytes, long position) {
        this.bytes = bytes;
        this.position = position;
    }
}
