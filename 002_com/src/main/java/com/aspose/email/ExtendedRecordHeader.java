/*
 * Record header variant with an extra subtype field, read from fixed offsets: an unsigned and a
 * signed 64-bit value at 0 and 8 form the BlockRef, then 16-bit index, subtype and flags at 16, 18
 * and 20.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedRecordHeader extends RecordHeader
{
	
	private int subtype;
	
	public ExtendedRecordHeader(byte[] arr, int version)
	{
		timestamp = new BlockRef(BitConverter.toUInt64(arr, 0), BitConverter.toInt64(arr, 8), version);
		index = BitConverter.toUInt16(arr, 16);
		subtype = BitConverter.toUInt16(arr, 18);
		flags = BitConverter.toUInt16(arr, 20);
	}
	
	ExtendedRecordHeader(BlockRef timestamp, int index, int flags)
	{
		super(timestamp, index, flags);
	}
	
	public final int getSubtype()
	{
		return subtype;
	}
	
	@Override
	public TreeEntry copy()
	{
		// The three-argument constructor takes no subtype, so it is set afterwards; the copy
		// refers to the same BlockRef object.
		ExtendedRecordHeader rec = new ExtendedRecordHeader(timestamp, index, flags);
		rec.subtype = subtype;
		return rec;
	}
}
