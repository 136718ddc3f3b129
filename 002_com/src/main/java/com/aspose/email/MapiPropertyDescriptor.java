package com.aspose.email;

/** 
 A property mapped to a name: its tag (or the long id of a named property), the kind of its value
 (0 string, 1 date, 2 percentage, 3 enumeration, 5 duration) and, for an enumeration, its type.
*/
class MapiPropertyDescriptor
{
	private final String name;
	private final long tag;
	private final int kind;
	private final com.aspose.email.internal.util.TypeInfo type;

	MapiPropertyDescriptor(String name, long tag, int kind)
	{
		this(name, tag, kind, null);
	}

	MapiPropertyDescriptor(String name, long tag, int kind, com.aspose.email.internal.util.TypeInfo type)
	{
		this.name = name;
		this.tag = tag;
		this.kind = kind;
		this.type = type;
	}
}
