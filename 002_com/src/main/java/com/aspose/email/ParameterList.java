package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The parameters of a header field, in the order given; names are compared ignoring case.
 */
class ParameterList
{
	private final List<NamedValue3> items = new List<NamedValue3>();

	private final boolean readOnly;

	ParameterList()
	{
		this(false);
	}

	ParameterList(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	/**
	 * Builds the list from the parameter texts of a field line ("NAME=value", or a bare value).
	 */
	static ParameterList parse(String[] params)
	{
		ParameterList result = new ParameterList();
		for (String param : params)
		{
			int eq = param.indexOf('=');
			String name = eq < 0 ? "" : param.substring(0, eq).trim();
			String value = eq < 0 ? param.trim() : param.substring(eq + 1);
			result.add(ParameterValueFactoryRegistry.getInstance().create(name, value));
		}
		return result;
	}

	final void add(NamedValue3 parameter)
	{
		if (readOnly)
			throw new UnsupportedOperationException();
		items.addItem(parameter);
	}

	final void addParameter(NamedValue3 parameter)
	{
		add(parameter);
	}

	// The first parameter with the given name, or null.
	final NamedValue3 get(String name)
	{
		for (NamedValue3 item : items)
		{
			if (item.getName() != null && item.getName().equalsIgnoreCase(name))
			{
				return item;
			}
		}
		return null;
	}

	final List<NamedValue3> getItems()
	{
		return items;
	}

	// Removes every parameter with the given name.
	final void remove(String name)
	{
		for (int i = items.size() - 1; i >= 0; i--)
		{
			if (items.get_Item(i).getName() != null && items.get_Item(i).getName().equalsIgnoreCase(name))
			{
				items.removeAt(i);
			}
		}
	}

	final void remove(NamedValue3 parameter)
	{
		items.removeItem(parameter);
	}

	final void removeParameter(NamedValue3 parameter)
	{
		remove(parameter);
	}

	// Replaces the value type parameter.
	final void setValueType(NamedValue3 valueType)
	{
		remove(valueType.getName());
		add(valueType);
	}

	final int size()
	{
		return items.size();
	}

	// 0 while no parameters are set (an attendee not read from a calendar): the writer then gives it the default ones.
	final int getRecipientType()
	{
		return size();
	}

	/**
	 * The parameters as they stand after a field name: ";NAME=value" each.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (NamedValue3 item : items)
		{
			sb.append(';').append(item);
		}
		return sb.toString();
	}
}
