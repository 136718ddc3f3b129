package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * An entry of the archive index naming the attachment stored in a block: the attachment's number
 * and the block's offset (in 256-byte units).
 */
class AttachmentRecord extends RawEntry {
    final long attachmentNumber;
    final long blockOffset;

    AttachmentRecord(byte[] data, long offset) {
        super(data, offset);
        attachmentNumber = BitConverter.toUInt32(data, 0);
        blockOffset = offset;
    }
}
