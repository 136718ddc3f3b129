/*
 * Ordered list of NamedValue3 entries that allows several entries under one name, with names
 * matched through StringUtils.compare with its flag set. getByName and removeByName act on the
 * first match, while filter copies every match into a new collection. replace combines filter,
 * remove and add, so a name ends with one entry at the end of the list. parse builds a collection
 * from name=arg strings using the ParameterValueFactoryRegistry singleton.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/**
 * Named parameter list
 * 
 *
 */
class NamedValueCollection {
	private List<NamedValue3> values = new List<NamedValue3>();
	List<NamedValue3> getValues()
	{
		return values;
	}
	public NamedValueCollection()
	{
		this(false);
	}
	NamedValueCollection(boolean forLevelCollection)
	{
	}
	
	@Override
	public String toString()
    {
            // Each entry is preceded by a semicolon, so entries a and b give ";a;b", and an empty
            // collection gives "".
            TextBuilder builder = new TextBuilder();
            for (NamedValue3 parameter : values)
            {
                    builder.append(';');
                    builder.append(parameter.toString());
            }

            return builder.toString();
    }
	
	/**
	 * Gets named value by name.
	 * 
	 * @param name The name.
	 * @return The value by specified name or <b>null</b> if there is no item with specified name.
	 */
	public final NamedValue3 getByName(String name)
	{
		if (values == null)
		{
			return null;
		}
		
		// Returns the first match in list order, so later entries with the same name are never
		// reached.
		for (NamedValue3 value : values)
		{
			if (StringUtils.compare(name, value.getName(), true) == 0)
			{
				return value;
			}
		}	
		
		return null;
	}
 
	public final NamedValueCollection filter(String name)
	{
		NamedValueCollection result = new NamedValueCollection();
		// The result holds the same NamedValue3 references as this collection.
		for (NamedValue3 value : this.values)
		{
			if (StringUtils.compare(value.getName(), name, true) == 0)
			{
				result.add(value);
			}
		}

		return result;
	}
	
	public final boolean add(NamedValue3 value)
	{
		this.values.addItem(value);
		return true;
	}
	
	public final boolean replace(NamedValue3 value)
	{
		if (value != null)
		{
			// remove every value with the same name before adding the new one
			for (NamedValue3 aValue : this.filter(value.getName()).values)
			{
				this.remove(aValue);
			}
		
			// The new entry is appended, so replacing a in [a, b] with a2 gives [b, a2].
			return this.add(value);
		}

		return false;
	}

	public final boolean remove(NamedValue3 value)
	{
		// Presence is checked before removal, so the return value reports whether the entry was
		// there.
		boolean result = this.values.containsItem(value);

		this.values.removeItem(value);

		return result;
	}

	
	public final NamedValue3 removeByName(String name)
	{
		NamedValue3 value = null;

		int index = -1;

		// value keeps the last inspected entry even when nothing matches, so the return tests
		// index; with no match over [a, b], value ends as b but null is returned.
		for (int i = 0; i < values.size(); i++)
		{
			value = values.get_Item(i);
			if (StringUtils.compare(value.getName(), name, true) == 0)
			{
				index = i;
				break;
			}			
		}

		if (index > -1)
		{
			// Only the first matching entry is removed; later ones with the same name remain.
			this.values.removeAt(index);
		}

		return index > -1 ? value : null;
	}



	/**
	 * Gets the count of values in collection.
	 */
	public final int size()
	{
		return values.size();
	}

	static NamedValueCollection parse(String[] values)
	{
		// A null array is rejected here, while null or empty elements are skipped inside the loop.
		Preconditions.requireNonNull(values, StringDecoder.decode(new byte[]{}));

		NamedValueCollection result = new NamedValueCollection();
		ParameterValueFactoryRegistry factoryRegistry = ParameterValueFactoryRegistry.getInstance();

		for (String value : values)
		{
			if (StringUtils.isNullOrEmpty(value))
			{
				continue;
			}

			// Splits at the first equals sign: "x=1" gives name x and arg 1, "a=b=c" gives a and
			// b=c, and both "x=" and "x" give name x with an empty arg.
			int splitter = StringUtils.indexOf(value, '=');

			String name = ((splitter < 0) ? value : StringUtils.substring(value, 0, splitter));
			String arg = ((splitter < 0) || (splitter >= (value.length() - 1))) ? StringUtils.EMPTY : StringUtils.substring(value, splitter + 1);

			// An element is dropped only when its name equals the first decoded string and
			// StringUtils.matches accepts arg against the second; otherwise the registry builds
			// the entry.
			if (!StringUtils.areEqual(StringDecoder.decode(new byte[]{}), name) || !StringUtils.matches(arg,
			StringDecoder.decode(new byte[]{})))
			{
				result.add(factoryRegistry.create(name, arg));			
			}		
		}

		return result;
	}
}
