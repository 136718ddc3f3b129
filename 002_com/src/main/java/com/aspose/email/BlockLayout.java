package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;

class BlockLayout {
    private int blockSize = 512;

    // regular blocks start one block in, small blocks are 64 bytes each
    final long getOffset(long index, boolean regular) {
        return regular ? ((index & 0xffffffffL) + 1) * ((long) getBlockSize()) : (index & 0xffffffffL) * 64;
    }

    final long getSector(long offset, boolean regular) {
        return regular ? (offset / ((long) getBlockSize())) - 1 : offset / 64;
    }

    // fills with 0xFFFFFFFF words up to the next block boundary
    final void padToBlock(BinaryWriter writer) {
        while (writer.getBaseStream().getPosition() % ((long) getBlockSize()) != 0) {
            writer.writeUInt32(4294967295L);
        }
    }

    final void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    final int getBlockSize() {
        return this.blockSize;
    }

    final int getWordCount() {
        return getBlockSize() / 4;
    }

    final int getMaxIndex() {
        return getWordCount() - 1;
    }
}
