package com.aspose.email;

/**
 * An entry of a store's block index: its key (the block id it points at), its size, and a copy of it.
 */
interface RecordValue
{
	int getSize();

	long getValue();

	void setValue(long value);

	RecordValue copy();
}
