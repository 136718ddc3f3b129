/*
 * Tree entry for a record header read in one of two fixed layouts; its key is the address of the
 * timestamp BlockRef's pointer, and setKey rewrites that pointer.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader implements TreeEntry
{
	
	protected BlockRef timestamp;
	protected int flags;
	protected int index;
	
	/**
	 * Version 0 uses 64-bit values at 0 and 8, with index and flags at 16 and 18 (20 bytes). Any
	 * other version uses 32-bit values at 0 and 4, with index and flags at 8 and 10 (12 bytes).
	 */
	public RecordHeader(byte[] arr, int version)
	{
		if (version == 0)
		{
			timestamp = new BlockRef(BitConverter.toUInt64(arr, 0), BitConverter.toInt64(arr, 8), version);
			index = BitConverter.toUInt16(arr, 16);
			flags = BitConverter.toUInt16(arr, 18);
		}
		else
		{
			timestamp = new BlockRef(BitConverter.toUInt32(arr, 0), BitConverter.toInt32(arr, 4), version);
			index = BitConverter.toUInt16(arr, 8);
			flags = BitConverter.toUInt16(arr, 10);
		}
		
	}
	
	public RecordHeader(BlockRef timestamp, int index, int flags)
	{
		this.timestamp = timestamp;
		this.index = index;
		this.flags = flags;
	}
	
	/**
	 * Lets subclasses fill the fields themselves.
	 */
	protected RecordHeader()
	{
	}
	
	public final int getFlags()
	{
		return flags;
	}
	
	public final void setFlags(int value)
	{
		flags = value;
	}
	
	public final int getIndex()
	{
		return index;
	}
	
	public final BlockRef getTimestamp()
	{
		return timestamp;
	}
	
	@Override
	public final int getEntryType()
	{
		return 2;
	}
	
	@Override
	public final long getKey()
	{
		return timestamp.getPointer().getAddress();
	}
	
	/**
	 * Replaces the pointer with one at the given address and 0 as the second argument. Copies hold
	 * the same BlockRef object, so they see the change too.
	 */
	@Override
	public final void setKey(long value)
	{
		timestamp.setPointer(ObjectPointer.of(value, 0));
	}
	
	@Override
	public TreeEntry copy()
	{
		return new RecordHeader(timestamp, index, flags);
	}
}
