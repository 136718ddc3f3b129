package com.aspose.email;

/**
 * A block reference of the storage file: the block's id and the byte offset of the block in the
 * file (64-bit values in Unicode files, format kind 0; 32-bit in ANSI files).
 */
class BlockRef
{
	private ObjectPointer pointer;
	private final long offset;

	BlockRef(long pointer, long offset, int formatKind)
	{
		this.pointer = ObjectPointer.of(pointer, formatKind);
		this.offset = formatKind == 0 ? offset : offset & 0xFFFFFFFFL;
	}

	final ObjectPointer getPointer()
	{
		return pointer;
	}

	final void setPointer(ObjectPointer value)
	{
		pointer = value;
	}

	final long getOffset()
	{
		return offset;
	}
}
