/*
 * Keeps a list of unsigned 32-bit numbers, loaded from a stream four bytes per entry and written
 * back in the same form by toStream.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OffsetTable extends List<Long> {
    OffsetTable() {
    }

    OffsetTable(Stream stream) {
        stream.setPosition(0L);
        // Reads from position 0 whatever the current position is; a 10-byte stream gives 10 / 4 =
        // 2 entries and the last 2 bytes are ignored.
        readEntries(stream, ((int) stream.getLength()) / 4);
    }

    final void readEntries(Stream stream, int count) {
        BinaryReader binaryReader = new BinaryReader(stream, EncodingProvider.getDefaultEncoding());
        for (int i = 0; i < count; i++) {
            addItem(Long.valueOf(binaryReader.readUInt32()));
        }
    }

    final MemoryStream toStream() {
        MemoryStream memoryStream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(memoryStream, EncodingProvider.getDefaultEncoding());
        long j = 0;
        while ((j & 0xffffffffL) < size()) {
            writer.writeUInt32(getEntry(j) & 0xffffffffL);
            j++;
        }
        return memoryStream;
    }

    final long getEntry(long j) {
        // The index is cast to int, so callers must pass a value from 0 to size() - 1.
        return super.get_Item((int) (j & 0xffffffffL)).longValue();
    }
}
