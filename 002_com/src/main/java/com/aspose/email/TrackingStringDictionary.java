package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Class allows to store a set of structured strings as a key\value pair.
 */
public class TrackingStringDictionary
{
	private List<String> keys = new List<String>();
	private final Dictionary<String, String> values = new Dictionary<String, String>();
	private boolean changed;
	private boolean readOnly;

	/**
	 * Constructor is made package-private to prevent inheriting outside of the package.
	 */
	TrackingStringDictionary()
	{
	}

	/**
	 *  Specified key exists in the dictionary or not
	 * 
	 * @param key specified key 
	 * @return true if specified key exists in the dictionary otherwise false
	 */
	public final boolean containsKey(String key)
	{
		return values.containsKey(key);
	}
	
	/**
	 * Gets value for specified key
	 * @param key A key
	 * @return value for specified key
	 */
	public final String get_Item(String key)
	{
		key = StringUtils.toLower(key);
		if (!values.containsKey(key))
			return null;

		return values.get_Item(key);
	}
	
	/**
	 * Sets a value for specified key
	 * @param key A key
	 * @param value The value
	 */
	public final void set_Item(String key,String value)
	{
		if (readOnly)
			throw new InvalidOperationException("The collection is read-only."); //$NON-NLS-1$

		if (!keys.containsItem(key))
			keys.addItem(key);

		key = StringUtils.toLower(key);
		values.set_Item(key, value);
		changed = true;
	}

	/**
	 * Gets a value indicating whether the dictionary has been changed.
	 * @return true if the dictionary has been changed
	 */
	final boolean isChanged()
	{
		return changed;
	}
	
	/**
	 * Sets a value indicating whether the dictionary has been changed.
	 * @param value The value
	 */
	final void setChanged(boolean value)
	{
		changed = value;
	}

	/**
	 * Gets the keys collection
	 * @return keys collection
	 */
	public final Iterable<String> getKeys()
	{
		return getKeyList();
	}
	/**
	 * Gets key list
	 * @return string object collection
	 */
	List<String> getKeyList()
	{
		return keys;
	}

	/**
	 * Add key value pair into dictionary.
	 * @param key A key
	 * @param value A value
	 */
	public final void add(String key,String value)
	{
		if (readOnly)
			throw new InvalidOperationException("The collection is read-only."); //$NON-NLS-1$

		keys.addItem(key);

		key = StringUtils.toLower(key);
		values.addItem(key, value);
		changed = true;
	}

	/**
	 * Clear key value pair into dictionary
	 *
	 */
	public final void clear()
	{
		if (readOnly)
			throw new InvalidOperationException("The collection is read-only."); //$NON-NLS-1$

		values.clear();
		keys = new List<String>();
		changed = true;
	}
	
	/**
	 * Remove specified key value pair from dictionary
	 * @param key A key to be removed
	 */
	public final void remove(String key)
	{
		if (readOnly)
			throw new InvalidOperationException("The collection is read-only."); //$NON-NLS-1$

		values.removeItemByKey(StringUtils.toLower(key));
		keys.removeItem(key);
		changed = true;
	}

	/**
	 * Parses the header parameters starting at the specified offset and stores them in the dictionary.
	 * 
	 * @param value The value
	 * @param offset The offset
	 */
	final void parseHeaderParameters(String value, int offset)
	{
		String text = null;

		while (true)
		{
			int[] dummy = new int[1];
			dummy[0] = offset;
			if (!DateTimeHelper.skipWhitespace(value,dummy, false))
				return;

			offset = dummy[0];
			int firstSemi = StringUtils.indexOf(value, ';', offset);
			if (firstSemi >= 0)
			{
				for (int index = firstSemi; index < value.length(); index++)
				{
					if (value.charAt(index) != ' ')
					{
						if (value.charAt(index) == ';')
							firstSemi = index;
						else
							break;
					}
				}
			}

			//"Parameter list terminated, ignore rest of header."
			if (firstSemi < 0)
				return;

			offset = firstSemi + 1;
			if (offset >= value.length())
				return;

			dummy[0] = offset;
			text = DateTimeHelper.readToken(value, dummy, (TextBuilder) null);
			int intTempVal = dummy[0];
			//throw an exception when value of Parameter Name is null or empty.
			if (StringUtils.isNullOrEmpty(text))
				throw new FormatException("An invalid character was found in header value."); //"Field-name can not be null (padding-information)."

			offset = intTempVal;

			//"No '=' found"
			int startIndex = StringUtils.indexOf(value, '=', offset);
			if (startIndex < 0)
				return;

			offset = startIndex + 1;
			if (offset >= value.length())
				break;

			String header = null;

			dummy[0] = offset;
			if (!DateTimeHelper.skipWhitespace(value, dummy, false))
			{
				throw new FormatException("An invalid character was found in header value.");
			}
			offset = dummy[0];
			if (value.charAt(offset) == '"') //quoted string
			{
				offset++;
				int lastQuote = StringUtils.indexOf(value, '"', offset);
				if (lastQuote < 0)
					lastQuote = value.length();

				header = StringUtils.trimChars(StringUtils.substring(value, offset, lastQuote - offset), ' ', '\t', '\r', '\n');
				offset = lastQuote + 1;
			}
			else //raw string
			{
				int lastSemi = StringUtils.indexOf(value, ';', offset);
				if (lastSemi < 0)
					lastSemi = value.length();

				header = StringUtils.trimChars(StringUtils.substring(value, offset, lastSemi - offset), ' ', '\t', '\r', '\n');
				offset = lastSemi;
			}

			this.set_Item(text, header);
		}
	}
}
