package com.aspose.email;

/**
 * The trailer of a page of the store file: the page type, its signature, its CRC and its block id.
 */
class BlockSource
{
	private int type;
	private int count;
	private long checksum;
	private ObjectPointer pointer = ObjectPointer.empty();

	final int getType()
	{
		return type;
	}

	final void setType(int value)
	{
		type = value;
	}

	/** The page signature. */
	final int getCount()
	{
		return count;
	}

	final void setCount(int value)
	{
		count = value;
	}

	final long getChecksum()
	{
		return checksum;
	}

	final void setChecksum(long value)
	{
		checksum = value;
	}

	final ObjectPointer getPointer()
	{
		return pointer;
	}

	final void setPointer(ObjectPointer value)
	{
		pointer = value;
	}
}
