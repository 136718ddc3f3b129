/*
 * Decodes a fixed binary header by reading consecutive values at a running offset: 16-bit fields
 * become ints, and 32-bit and 64-bit fields become longs. The layout covers exactly 100 bytes,
 * matching the 100 bytes ArchiveSection reads before constructing it. ArchiveSection then uses the
 * table size, counts and region sizes to walk the decompressed table.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class FileHeader
{
    ///#region Header Fields
    int formatVersion;
    long signature;
    long tableSize;
    long recordCount;
    long indexOffset;
    long entryCount;
    long dataOffset;
    long dataSize;
    long mapOffset;
    long mapSize;
    long blockOffset;
    long blockSize;
    long tailOffset;
    long tailSize;
    int codePage;
    long extraOffset;
    long extraSize;
    int shortCount;
    long rootOffset;
    long rootSize;
    int lengthCode;
    long timeStamp;
    long totalSize;
    ///#endregion

    ///#region Constructors
    FileHeader(byte[] data)
    {
        // Traced offsets: formatVersion is at 0, signature at 2 and tableSize at 10. Each 32-bit
        // field follows 4 bytes later, codePage is at 58, shortCount at 68, the root fields at 70
        // and 74, lengthCode at 86, timeStamp at 88 and totalSize at 92, ending at 100.
        int pos = 0;
        
        this.formatVersion = BitConverter.toUInt16(data, pos);
        
    	pos += 2;
        
        this.signature = BitConverter.toUInt64(data, pos);

    	pos += 8;
    	
        // Reading an unsigned 32-bit value into a long keeps it between 0 and 4294967295, which
        // readSection relies on when it bounds tableSize.
        this.tableSize = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.recordCount = BitConverter.toUInt32(data, pos);
        
        pos += 4;

        this.indexOffset = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.entryCount = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.dataOffset = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.dataSize = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.mapOffset = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.mapSize = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.blockOffset = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.blockSize = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.tailOffset = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.tailSize = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.codePage = BitConverter.toUInt16(data, pos);
        
        pos += 2;
        
        this.extraOffset = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.extraSize = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.shortCount = BitConverter.toUInt16(data, pos);
        
        pos += 2;
        
        this.rootOffset = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.rootSize = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        // Skips 8 bytes.
        pos += 8;
        
        // This field sits at offset 86, right after the 8 skipped bytes.
        this.lengthCode = BitConverter.toUInt16(data, pos);
        
        pos += 2;
        
        this.timeStamp = BitConverter.toUInt32(data, pos);
        
        pos += 4;
        
        this.totalSize = BitConverter.toUInt64(data, pos);
        
        pos += 8;
    }
    ///#endregion
}
