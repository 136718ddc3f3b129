/*
 * Decodes a fixed-layout header from a byte array starting at offset. A nested BlockHeader is read
 * at the same offset, then unsigned 16-, 32- and 64-bit fields are read at fixed positions
 * relative to offset, the last ending at byte 100. The caller must supply at least offset plus 100
 * bytes.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedBlockHeader
{

	public ExtendedBlockHeader(byte[] data, int offset)
	{
		base = new BlockHeader(data, offset);
		size = BitConverter.toUInt32(data, 6 + offset);
		bid = BitConverter.toUInt64(data, 10 + offset);
		indexBid = BitConverter.toUInt64(data, 18 + offset);
		refCount = BitConverter.toUInt32(data, 26 + offset);
		ownerBid = BitConverter.toUInt64(data, 30 + offset);
		fieldCount = BitConverter.toUInt16(data, 38 + offset);
		// Flags are masked to their low 16 bits.
		flags = BitConverter.toUInt16(data, 40 + offset) & 0xFFFF;
		sizeOffset = BitConverter.toUInt64(data, 42 + offset);
		reserved1 = BitConverter.toUInt16(data, 50 + offset);
		reserved2 = BitConverter.toUInt16(data, 54 + offset);
		allocSize = BitConverter.toUInt32(data, 56 + offset);
		freeSize = BitConverter.toUInt32(data, 60 + offset);
		contentRef = BitConverter.toUInt64(data, 64 + offset);
		parentRef = BitConverter.toUInt64(data, 72 + offset);
		crc = BitConverter.toUInt32(data, 80 + offset);
		status = BitConverter.toUInt16(data, 84 + offset);
		mapOffset = BitConverter.toUInt32(data, 86 + offset);
		mapSize = BitConverter.toUInt32(data, 94 + offset);
		version = BitConverter.toUInt16(data, 98 + offset);
		// computedSize is allocSize times 256, truncated to 32 bits, and is set only when bit 31
		// of shiftValue(allocSize, 10) is clear; otherwise it stays 0. Example: allocSize 3 gives
		// 768.
		if ((com.aspose.email.internal.reflect.CastHelper.shiftValue(allocSize,10) & 0x80000000L) == 0)
		{
			computedSize = ((allocSize & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL);
		}
	}
	BlockHeader base;
	long size;
	long bid;
	long indexBid;
	long refCount;
	long ownerBid;
	int fieldCount;
	int flags;
	long sizeOffset;
	int reserved1;
	int reserved2;
	long allocSize;
	long freeSize;
	long contentRef;
	long parentRef;
	long crc;
	long mapOffset;
	long mapSize;
	int status;
	int version;
	long computedSize;
}
