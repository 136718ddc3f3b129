/*
 * Holds an entry's path name and an integer type code, both fixed at construction.
 */
package com.aspose.email;

class EntryDescriptor
{
	private String name;
	private int type;

	public EntryDescriptor()
	{
	}

	EntryDescriptor(String path, int type)
	{
		name = path;
		this.type = type;
	}

	final String getName()
	{
		return name;
	}

	final int getType()
	{
		return type;
	}
}
