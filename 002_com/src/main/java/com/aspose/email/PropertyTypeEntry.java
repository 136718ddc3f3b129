package com.aspose.email;

/**
 * A property type of a note's property table: its name and the size of its values.
 */
class PropertyTypeEntry
{
	private final String name;
	private final int valueSize;

	PropertyTypeEntry(String name, int valueSize)
	{
		this.name = name;
		this.valueSize = valueSize;
	}

	final String getName()
	{
		return name;
	}

	final int getValueSize()
	{
		return valueSize;
	}
}
