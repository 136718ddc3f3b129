/*
 * Ordered list of strings stored as comma-separated text: the string constructor splits on commas
 * and unescapes each token, and toString escapes each item and joins them with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

class StringList
{
	private final List<String> items;

	List<String> getItems()
	{
		return items;
	}

	public StringList()
	{
		items = new List<String>();
	}

	public StringList(String value)
	{
		// Checked before items is assigned, so a null value fails the constructor outright.
		Preconditions.requireNonNull(value, StringDecoder.decode(new byte[] {}));

		items = new List<String>();

		String[] tokens = StringUtils.split(value, ',');
		for (int i = 0; i < tokens.length; i++)
		{
			items.addItem(CsvText.unescape(tokens[i]));
		}
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		for (String item : items)
		{
			builder.append(CsvText.escape(item)).append(',');
		}

		// Drops the trailing comma; an empty list yields an empty string.
		return builder.getLength() > 0 ? builder.toString(0, builder.getLength() - 1) : builder.toString();
	}

	/**
	 * Returns true for every call.
	 */
	public final boolean add(String item)
	{
		items.addItem(item);

		return true;
	}
}
