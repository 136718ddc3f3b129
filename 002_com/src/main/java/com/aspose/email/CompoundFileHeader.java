/*
 * Reads, holds and writes the fixed leading header of a compound-file store: a signature, a
 * version pair, sector shifts, sector counts and the first sector of each chain. The reader
 * constructor and write walk the same 76-byte layout in the same order, so a header that is read
 * and written again keeps every field at its position. Reserved slots are discarded on read and
 * written as zero on write. On read, the major version picks the block size kept in blockLayout,
 * which getMiniFatByteLength then uses.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

class CompoundFileHeader
{
    final private BlockLayout blockLayout;

    int minorVersion;
    int majorVersion;
    int sectorShift;
    int miniSectorShift;
    int directorySectorCount;
    int fatSectorCount;
    long firstDirectorySector;
    long miniStreamCutoff;
    long firstMiniFatSector;
    int miniFatSectorCount;
    long firstDifatSector;
    int difatSectorCount;

    CompoundFileHeader()
    {
        // Defaults describe a version-3 header: shifts 9 and 6 give sectors of 2^9 = 512 bytes and
        // mini sectors of 2^6 = 64 bytes, and the cutoff 0x1000 = 4096 is what
        // isAboveMiniStreamCutoff compares against. This constructor leaves the block size in
        // blockLayout as BlockLayout sets it.
        this.blockLayout = new BlockLayout();
        this.minorVersion = 0x21;
        this.majorVersion = 3;
        this.sectorShift = 9;
        this.miniSectorShift = 6;
        this.miniStreamCutoff = 0x1000;
    }

    CompoundFileHeader(com.aspose.email.internal.io.BinaryReader reader)
    {
        this.blockLayout = new BlockLayout();

        if (reader.readInt64() != -2226271756974174256L)
        {
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] {}));
        }

        // Skips the 16 bytes after the signature; write fills the same span with zeros.
        reader.skip(16);

        minorVersion = reader.readUInt16();
        majorVersion = reader.readUInt16();

        // Major version 4 selects 4096-byte blocks and version 3 selects 512-byte blocks. Any
        // other value stops parsing with NotSupportedException before the remaining fields are
        // read.
        if ((majorVersion & 0xffff) == 4)
        {
            this.blockLayout.setBlockSize(4096);
        }
        else
        {
            if ((majorVersion & 0xffff) != 3)
            {
                throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
            }
            this.blockLayout.setBlockSize(512);
        }

        // Discards the field that write always sets to 65534; the value read here is not checked.
        reader.readUInt16();
        this.sectorShift = reader.readUInt16();
        this.miniSectorShift = reader.readUInt16();
        reader.readUInt16();
        reader.readUInt32();
        this.directorySectorCount = reader.readInt32();
        this.fatSectorCount = reader.readInt32();
        this.firstDirectorySector = reader.readUInt32();
        reader.readUInt32();
        this.miniStreamCutoff = reader.readUInt32();
        this.firstMiniFatSector = reader.readUInt32();
        this.miniFatSectorCount = reader.readInt32();
        this.firstDifatSector = reader.readUInt32();
        this.difatSectorCount = reader.readInt32();

    }

    void write(com.aspose.email.internal.io.BinaryWriter writer)
    {
        writer.writeInt64(-2226271756974174256L);
        writer.write(new byte[16]);
        writer.writeUInt16(minorVersion & 0xffff);
        writer.writeUInt16(majorVersion & 0xffff);
        writer.writeUInt16(65534);
        writer.writeUInt16(sectorShift & 0xffff);
        writer.writeUInt16(miniSectorShift & 0xffff);
        writer.writeInt16((short)0);
        writer.writeInt32(0);
        writer.writeInt32(directorySectorCount);
        writer.writeInt32(fatSectorCount);
        writer.writeUInt32(firstDirectorySector & 0xffffffffL);
        writer.writeInt32(0);
        writer.writeUInt32(miniStreamCutoff & 0xffffffffL);
        writer.writeUInt32(firstMiniFatSector & 0xffffffffL);
        writer.writeInt32(miniFatSectorCount);
        writer.writeUInt32(firstDifatSector & 0xffffffffL);
        writer.writeInt32(difatSectorCount);
    }

    /**
     * The cutoff is inclusive: with the default 4096, a size of 4096 gives true and 4095 gives
     * false.
     */
    final boolean isAboveMiniStreamCutoff(long size)
    {
        return size >= ((long)this.miniStreamCutoff & 0xFFFFFFFFL);
    }

    /**
     * Multiplies the mini FAT sector count by the block size, e.g. 3 sectors with 512-byte blocks
     * give 1536 bytes.
     */
    final int getMiniFatByteLength()
    {
        return this.miniFatSectorCount * blockLayout.getBlockSize();
    }

    /**
     * Returns the header's own BlockLayout instance, not a copy, so changes made through it show
     * in getMiniFatByteLength.
     */
    final BlockLayout getSectorSize()
    {
        return this.blockLayout;
    }
}
