package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads the fields of a nested JSON object as name/value strings into a dictionary.
 */
class NestedValueReader extends Predicate
{
	private final ResponseReader owner;
	private final StreamReader reader;
	private final Dictionary<String, String> values;

	NestedValueReader(ResponseReader owner, StreamReader reader, Dictionary<String, String> values)
	{
		this.owner = owner;
		this.reader = reader;
		this.values = values;
	}

	public boolean readField(String name)
	{
		String[] value = new String[] { null };
		owner.readString(reader, value);
		values.set_Item(name, value[0]);
		return true;
	}

	@Override
	public boolean invoke(Object name)
	{
		return readField((String) name);
	}
}
