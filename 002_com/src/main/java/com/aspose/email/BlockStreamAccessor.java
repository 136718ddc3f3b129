/*
 * Reads and writes an allocation table of 32-bit sector entries kept in the inherited OffsetTable,
 * for a stream laid out in the sectors described by the shared CompoundFileHeader. readBlocks gets
 * the table's sector ids from FatSectorTable.readFatSectorIds and loads every word of each of
 * those sectors. writeBlocks appends the entries at the current stream position, adds entries for
 * the table's own sectors and any index sectors, and stores the new sector count in the header
 * before FatSectorTable.writeFatSectorIds records where the table sits.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BlockStreamAccessor extends OffsetTable {
    private final Stream stream;
    private final CompoundFileHeader format;

    BlockStreamAccessor(Stream stream, CompoundFileHeader format) {
        this.stream = stream;
        this.format = format;
    }

    /**
     * New entries are appended to whatever the table already holds, because nothing is cleared
     * before the loop.
     */
    final void readBlocks() {
        OffsetTable allocation = FatSectorTable.readFatSectorIds(stream, format);
        byte[] buf = new byte[this.format.getSectorSize().getBlockSize()];
        BinaryReader reader = new BinaryReader(new MemoryStream(buf), EncodingProvider.getDefault());
        // The mask compares the counter as an unsigned 32-bit value against fatSectorCount, so the
        // loop visits sectors 0 to fatSectorCount - 1.
        for (long i = 0L; (i & 0xffffffffL) < this.format.fatSectorCount; i += 1L) {
            this.stream.setPosition(this.format.getSectorSize().getOffset(allocation.getEntry(i), true));
            // A short read means the sector lies past the end of the stream, and the method fails
            // rather than parse a partly filled buffer.
            if (this.stream.read(buf, 0, this.format.getSectorSize().getBlockSize()) != this.format.getSectorSize().getBlockSize()) {
                com.aspose.email.internal.g.Errors.fail(StringDecoder.decode(new byte[]{}));
            }
            // One buffer is refilled for each sector, so the reader over it is rewound before the
            // words are pulled out.
            reader.getBaseStream().setPosition(0L);
            for (int j = 0; j < this.format.getSectorSize().getWordCount(); j++) {
                this.addItem(reader.readUInt32());
            }
        }
    }

    final void writeBlocks() {
        MemoryStream allocationStream = super.toStream();
        BinaryWriter writer = new BinaryWriter(this.stream, EncodingProvider.getDefault());
        // The sector index of the write start is taken before anything is written, because
        // FatSectorTable needs it later to find the table.
        long position = this.format.getSectorSize().getSector(this.stream.getPosition(), true);
        int allocations = super.size();
        // Sectors needed for the table including entries for its own sectors; with 128 words per
        // sector and 1000 entries, ceilDiv(1000, 128) is 8 and ceilDiv(1008, 128) is 8.
        int length = MathUtils.ceilDiv(allocations + MathUtils.ceilDiv(allocations, this.format.getSectorSize().getWordCount()), this.format.getSectorSize().getWordCount());
        this.stream.write(allocationStream.getBuffer(), 0, (int) allocationStream.getLength());
        // entries for the sectors that hold the table itself
        for (int i = 0; i < length; i++) {
            writer.writeUInt32(4294967293L);
        }
        // In the same example, ceilDiv(1008, 128) gives a capacity of 8, which is under the limit,
        // so no index entries are added.
        int capacity = MathUtils.ceilDiv(allocations + length, this.format.getSectorSize().getWordCount());
        if (capacity > 109) {
            // table sectors beyond the first 109 need extra index sectors
            int fatIndices = MathUtils.ceilDiv(capacity - 109, this.format.getSectorSize().getMaxIndex());
            for (int i = 0; i < fatIndices; i++) {
                writer.writeUInt32(4294967292L);
            }
            capacity = MathUtils.ceilDiv(allocations + length + fatIndices, this.format.getSectorSize().getWordCount());
        }
        // This writes into the shared header object, so later users of format see the new count.
        this.format.fatSectorCount = capacity;
        // The stream is padded to a full block before the sector ids are written.
        this.format.getSectorSize().padToBlock(writer);
        FatSectorTable.writeFatSectorIds(this.stream, position, capacity, this.format);
    }
}
