/*
 * Reads one 4096-byte index block: a 32-byte header parsed by FileHeader2, then 4064 bytes walked
 * as 508 eight-byte slots. A slot becomes an IndexEntry when the top bit of its first 32-bit word
 * is set, or an AttachmentRecord otherwise. Entries that are not skipped are appended to entries
 * in slot order. Each one carries a running offset that starts at the header's firstOffset.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ArchiveIndexReader {
    final FileHeader2 header;
    List<RawEntry> entries = new List<RawEntry>();
    List<AttachmentRecord> blocks = new List<AttachmentRecord>();

    ArchiveIndexReader(BinaryReader r) {
        byte[] data = r.readBytes(32);
        header = new FileHeader2(data);
        data = r.readBytes(4064);
        BinaryReader i = new BinaryReader(new MemoryStream(data));
        try {
            long offset = header.firstOffset;
            // The loop runs until the in-memory copy is exhausted; 4064 is a multiple of 8, so
            // every read takes a whole slot.
            while (i.getBaseStream().getPosition() != i.getBaseStream().getLength()) {
                data = i.readBytes(8);
                long typeflags = BitConverter.toUInt32(data, 0);
                if ((CastHelper.convert(Long.valueOf(typeflags), 10) & 0x80000000L) == 0L) {
                    // Words equal to 0 or 0x7FFFFFFF are skipped, but the offset still advances
                    // for them, wrapping modulo 2^32, so 0xFFFFFFFE becomes 2.
                    if ((typeflags & 0xffffffffL) != 0L && (typeflags & 0xffffffffL) != 0x7FFFFFFFL) {
                        RawEntry o = new AttachmentRecord(data, offset);
                        entries.addItem(o);
                    }
                } else {
                    IndexEntry o = new IndexEntry(offset, data);
                    if (!o.isEmpty()) {
                        entries.addItem(o);
                    }
                }
                // offsets are unsigned 32-bit values
                offset = (offset & 0xffffffffL) + 4L & 0xffffffffL;
            }
        } finally {
            if (i !=null) {
                i.dispose();
            }
        }
    }
}
