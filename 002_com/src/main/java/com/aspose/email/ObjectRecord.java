package com.aspose.email;

/**
 * Represents record of an object
 * 
 *
 */
class  ObjectRecord 
{	

	/**
	 * Pointer to object;
	 */
	private ObjectPointer pointer;
	/**
	 * Offset of object
	 */
	private long offset;

	/**
	 * Size of object data
	 */
	private int size;

	/**
	 * Flags
	 */
	private byte flags;

	/**
	 * Pointer to object
	 */
	public final ObjectPointer getPointer()
	{
		return pointer;
	}
	public final void setPointer(ObjectPointer value)
	{
		pointer = value;
	}

	/**
	 * Offset of object
	 */
	public final long getOffset()
	{
		return offset;
	}
	public final void setOffset(long value)
	{
		offset = value;
	}

	/**
	 * Size of object data
	 */
	public final int getSize()
	{
		return size;
	}
	public final void setSize(int value)
	{
		size = value;
	}

	/**
	 * Record flags
	 */
	public final int getFlags()
	{
		return flags & 0xff;
	}
	public final void setFlags(int value)
	{
		flags = (byte)value;
	}
}
