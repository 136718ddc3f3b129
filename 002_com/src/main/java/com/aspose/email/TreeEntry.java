package com.aspose.email;

/**
 * An entry of a page of the store's index trees: its key and its type (0: a branch entry,
 * 1: a node entry, 2: a block entry), and a copy of it.
 */
interface TreeEntry
{
	long getKey();

	void setKey(long value);

	int getEntryType();

	TreeEntry copy();
}
