/*
 * Reads and writes a table of sector numbers that is kept partly in the header, from offset 76
 * with at most 109 four-byte entries, and partly in extra sectors chained by a link in their last
 * four bytes. readSectorChain joins those entries into an OffsetTable. writeSectorChain records a
 * run of consecutive sector numbers and updates the header's first-extra-sector and count fields.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.util.Math;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class FatChainUtil
{
     static OffsetTable readSectorChain(Stream inStream, CompoundFileHeader cfileHeader)
    {
        MemoryStream miniFatStream = new MemoryStream();
        byte[] sectorBuffer = new byte[cfileHeader.getSectorSize().getBlockSize()];
        inStream.setPosition(76);
        // Only the used header entries are copied. For example, a fatSectorCount of 200 copies 109
        // * 4 = 436 bytes, and the header slots end at 76 + 436 = 512.
        int startOfPart = Math.min(cfileHeader.fatSectorCount, 109) * 4;
        inStream.read(sectorBuffer, 0, startOfPart);
        miniFatStream.write(sectorBuffer, 0, startOfPart);
        long difatSectorLocation = cfileHeader.firstDifatSector;
        for (int n = 0; n < cfileHeader.difatSectorCount; n++)
        {
            inStream.setPosition(cfileHeader.getSectorSize().getOffset(difatSectorLocation, true));
            inStream.read(sectorBuffer, 0, cfileHeader.getSectorSize().getBlockSize());
            // Each extra sector yields getWordCount() entries, and the four bytes after them form
            // the link. With 512-byte sectors and a word count of 127, the entries fill bytes
            // 0–507 and the link sits at 508–511.
            int dataLength = cfileHeader.getSectorSize().getWordCount() * 4;
            miniFatStream.write(sectorBuffer, 0, dataLength);
            // the last four bytes of the sector hold the next sector number
            difatSectorLocation = 
                    ((long)(sectorBuffer[dataLength]&0xff)
                            | (long)(sectorBuffer[dataLength + 1]&0xff) << 8
                            | (long)(sectorBuffer[dataLength + 2]&0xff) << 16
                            | (long)(sectorBuffer[dataLength + 3]&0xff) << 24) & 0xffffffffL;
            // 0xFFFFFFFE is the value writeSectorChain writes after the last extra sector, so the
            // loop stops there even if difatSectorCount is larger.
            if (difatSectorLocation == 0xFFFFFFFEL)
                break;
        }
        return new OffsetTable(miniFatStream);
    }

     static void writeSectorChain(Stream stream, long firstSector, int sectorCount, CompoundFileHeader header)
    {
        long sectorNum = firstSector;
        BinaryWriter outWriter = new BinaryWriter(stream, EncodingProvider.getUnicode());
        long endOfStream = stream.getPosition();
        stream.setPosition(76);
        int sectorCountInHeader = Math.min(sectorCount, 109);
        for (int n = 0; n < sectorCountInHeader; n++)
        {
            outWriter.writeUInt32(sectorNum);
            sectorNum++;
        }
        header.getSectorSize().padToBlock(outWriter);
        stream.setPosition(endOfStream);
        sectorCount = sectorCount - sectorCountInHeader;
        if (sectorCount > 0)
        {
            // Numbering continues from where the header left off. For example, 300 sectors with a
            // word count of 127 put 109 in the header, 127 in the first extra sector and 64 in the
            // second, so difatSectorCount ends at 2.
            header.firstDifatSector = header.getSectorSize().getSector(stream.getPosition(), true);
            header.difatSectorCount = 0;

            while (sectorCount > 0)
            {
                sectorCountInHeader = Math.min(sectorCount, header.getSectorSize().getWordCount());

                for (int n = 0; n < sectorCountInHeader; n++)
                {
                    outWriter.writeUInt32(sectorNum);
                    sectorNum++;
                }
                header.getSectorSize().padToBlock(outWriter);
                sectorCount -= sectorCountInHeader;
                header.difatSectorCount++;
                // Stepping back four bytes overwrites the last word of the padded block with the
                // link. It holds the next sector's number while entries remain, else 0xFFFFFFFE;
                // the + 1 wraps within 32 bits.
                stream.setPosition(stream.getPosition() - 4);
                if (sectorCount > 0)
                {
                    outWriter.writeUInt32(
                            (header.getSectorSize().getSector(stream.getPosition(), true) & 0xffffffffL) + 1 & 0xffffffffL);
                }
                else
                {
                    outWriter.writeUInt32(4294967294L);
                }
            }
        }
        else
        {
            header.firstDifatSector = 4294967294L;
            header.difatSectorCount = 0;
        }
    }
}
