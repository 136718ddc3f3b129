package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.Stream;

/** 
 Reads and writes the ids of the sectors that hold a compound file's allocation table (FAT): the first 109 in the
 header's DIFAT array, the rest in DIFAT sectors chained from the header.
*/
final class FatSectorTable
{
    private static final int HEADER_ENTRIES = 109;
    private static final int HEADER_OFFSET = 76;

    private FatSectorTable()
    {
    }

    static OffsetTable readFatSectorIds(Stream stream, CompoundFileHeader header)
    {
        OffsetTable result = new OffsetTable();
        int count = header.fatSectorCount;
        byte[] entries = new byte[HEADER_ENTRIES * 4];
        stream.setPosition(HEADER_OFFSET);
        stream.read(entries, 0, entries.length);
        for (int i = 0; i < HEADER_ENTRIES && result.size() < count; i++)
        {
            result.addItem(Long.valueOf(BitConverter.toUInt32(entries, i * 4)));
        }

        BlockLayout layout = header.getSectorSize();
        byte[] sector = new byte[layout.getBlockSize()];
        long next = header.firstDifatSector;
        for (int d = 0; d < header.difatSectorCount && result.size() < count; d++)
        {
            stream.setPosition(layout.getOffset(next, true));
            stream.read(sector, 0, sector.length);
            for (int i = 0; i < layout.getMaxIndex() && result.size() < count; i++)
            {
                result.addItem(Long.valueOf(BitConverter.toUInt32(sector, i * 4)));
            }
            next = BitConverter.toUInt32(sector, layout.getMaxIndex() * 4);
        }

        return result;
    }

    /** 
     Writes the ids of the FAT sectors, which follow each other from the given sector on: into the header, and into
     DIFAT sectors written at the stream's position when there are more than the header holds.
    */
    static void writeFatSectorIds(Stream stream, long firstSector, int count, CompoundFileHeader header)
    {
        BlockLayout layout = header.getSectorSize();
        long end = stream.getPosition();
        byte[] entries = new byte[HEADER_ENTRIES * 4];
        java.util.Arrays.fill(entries, (byte)0xFF);
        for (int i = 0; i < HEADER_ENTRIES && i < count; i++)
        {
            System.arraycopy(BitConverter.getBytesUInt32(firstSector + i), 0, entries, i * 4, 4);
        }

        header.firstDifatSector = 4294967294L;
        header.difatSectorCount = 0;
        if (count > HEADER_ENTRIES)
        {
            int perSector = layout.getMaxIndex();
            int sectors = MathUtils.ceilDiv(count - HEADER_ENTRIES, perSector);
            long firstDifat = layout.getSector(end, true);
            header.firstDifatSector = firstDifat;
            header.difatSectorCount = sectors;
            int written = HEADER_ENTRIES;
            for (int d = 0; d < sectors; d++)
            {
                byte[] sector = new byte[layout.getBlockSize()];
                java.util.Arrays.fill(sector, (byte)0xFF);
                for (int i = 0; i < perSector && written < count; i++, written++)
                {
                    System.arraycopy(BitConverter.getBytesUInt32(firstSector + written), 0, sector, i * 4, 4);
                }
                long next = d + 1 < sectors ? firstDifat + d + 1 : 4294967294L;
                System.arraycopy(BitConverter.getBytesUInt32(next), 0, sector, perSector * 4, 4);
                stream.setPosition(end + (long)d * layout.getBlockSize());
                stream.write(sector, 0, sector.length);
            }
            end += (long)sectors * layout.getBlockSize();
        }

        stream.setPosition(HEADER_OFFSET);
        stream.write(entries, 0, entries.length);
        stream.setPosition(end);
    }
}
