package com.aspose.email;

/** 
 Gives the tags of named properties: new ones for a data type, and those of the names already in use.
*/
interface INamedPropertyTagProvider
{
	long generateNamedPropertyTag(long dataType);

	long getTagFromNamedProperty(long LId);

	long getTagFromNamedProperty(String name);
}
