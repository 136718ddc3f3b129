package com.aspose.email;

import com.aspose.email.internal.collections.KeyComparer;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
 * A collection of header fields.
 * 
 */
class HeaderCollection implements IGenericEnumerable<HeaderField>
{
	@Override
	public final IGenericEnumerator<HeaderField> iterator()
	{
		return headers.iterator();
	}

	/** Pattern locating the separator between the field name part and the value. */
	private static final String VALUE_SEPARATOR_PATTERN = StringDecoder.decode(new byte[]{});

	private final List<HeaderField> headers = new List<HeaderField>();

	private final Dictionary<String, HeaderField> headerIndex = new Dictionary<String, HeaderField>(new HeaderNameComparer());

	private static class HeaderNameComparer extends KeyComparer
	{
		public final boolean equalsKey(String x, String y)
		{
			return StringUtils.equals(x, y, (short) 5);
		}

		public final int hashKey(String s)
		{
			if (s.length() < 1)
			{
				return 1;
			}
			return charClasses[s.charAt(0) & 127];
		}

		private static final char[] charClasses = new char[128];

		static
		{
			for (char i = 0; i < 128; i++)
			{
				charClasses[i] = CharUtils.toLower(i);
			}
		}

		@Override
		public boolean equalsT(Object x, Object y)
		{
			return equalsKey((String)x, (String)y);
		}

		@Override
		public int hashCodeT(Object obj)
		{
			return hashKey((String)obj);
		}
	}

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a <code>String</code> value representing the object.
	 */
	public String toString()
	{
		TextBuilder result = new TextBuilder();
		for (HeaderField header : headers)
		{
			result.append(header.toString());
		}
		return result.toString();
	}

	public HeaderCollection()
	{
	}

	/**
	 * Returns a header field by name.
	 * 
	 * @param key
	 *            the key of the item
	 */
	public final HeaderField getHeader(String key)
	{
		HeaderField field;
		HeaderField[] value = new HeaderField[1];
		field = headerIndex.tryGetValue(key, value) ? value[0] : null;
		return field;
	}

	/**
	 * Appends a header field.
	 * 
	 * @param field
	 *            The field.
	 */
	public final void addHeader(HeaderField field)
	{
		Preconditions.requireNonNull(field, StringDecoder.decode(new byte[]{}));

		headers.addItem(field);
		headerIndex.set_Item(field.getName(), field);
	}

	/**
	 * Number of header fields in the list.
	 */
	public final int getCount()
	{
		return headers.size();
	}

	/**
	 * Retrieves a header field by index.
	 * 
	 * @param index
	 *            The index of the header field.
	 */
	public final HeaderField getHeaderAt(int index)
	{
		return headers.get_Item(index);
	}

	/**
	 * Reverses order of items in the collection
	 */
	public final void reverseOrder()
	{
		headers.reverse();
	}

	/**
	 * Retrieves all header fields with a given name.
	 * 
	 * @param name
	 *            The name of requested header.
	 */
	public final HeaderCollection getHeadersByName(String name)
	{
		HeaderCollection clone = new HeaderCollection();
		for (HeaderField header : headers)
		{
			if (StringUtils.compare(header.getName(), name, true) == 0)
				clone.addHeader(header);
		}

		return clone;
	}

	/**
	 * Removes a header field from the list. Removes the first occurrence of the
	 * field.
	 * 
	 * @param name
	 *            The name of field to remove.
	 */
	public final HeaderField removeHeader(String name)
	{
		headerIndex.removeItemByKey(name);

		int index = -1;
		HeaderField removedField = null;

		for (int i = 0; i < headers.size(); i++)
		{
			HeaderField headerField = headers.get_Item(i);
			if (StringUtils.equals(headerField.getName(), name))
			{
				index = i;
				removedField = headerField;
				break;
			}
		}

		if (index > -1)
			headers.removeAt(index);

		return removedField;
	}

	static HeaderCollection parse(List<String> headerLines)
	{
		/*
		 * Parse header fields from the header lines
		 */
		String line = null;
		HeaderCollection headers = new HeaderCollection();
		PropertyHandlerRegistry registry = PropertyHandlerRegistry.getInstance();
		for (String s : headerLines)
		{
			line = s;
			/*
			 * Ignore empty lines.
			 */
			if (StringUtils.isNullOrEmpty(line))
				continue;

			/*
			 * Validate the structure of header field This parser requires
			 * structurally validated header field
			 */
			int index = StringUtils.indexOf(line, ':');
			if (index < 0)
				continue;

			/*
			 * Parse field name
			 */
			String charset = StringDecoder.decode(new byte[]{});
			String name = StringUtils.toUpperInvariant(StringUtils.trim(RegexHelper.split(StringUtils.substring(line, 0, index),
					StringDecoder.decode(new byte[]{}))[0]));

			/*
			 * Retrieve value separator position
			 */
			switch (headerTypes.getIndex(name))
			{
				case 0:
				case 1:
				case 2:
				{
					RegexMatch p = RegexHelper.match(line.length() > 1024 ? StringUtils.substring(line, 0, 1024) : line,
							VALUE_SEPARATOR_PATTERN);
					if (p.isSuccess())
						index = p.getIndex();
				}
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					index = StringUtils.indexOf(line, ':', Math.max(StringUtils.lastIndexOf(line, 'T'), index));
					break;
				case 13:
				{
					if (StringUtils.startsWith(line, charset, (short) 5))
					{
						RegexMatch p = RegexHelper.match(line, StringUtils.format(StringDecoder.decode(new byte[]{}),
								new Object[] { charset }), 66);
						if (p.isSuccess())
							index = p.getLength();
					}
				}
					break;
				default:
					break;
			}

			if (index <= 0)
				continue;

			/*
			 * Parse field parameters
			 */
			List<String> params = new List<String>(Array.toGenericList(RegexHelper.split(StringUtils.substring(line, 0, index),
					StringDecoder.decode(new byte[]{}))));
			params.removeAt(0);
			ParameterList parameters = ParameterList.parse((String[]) params.toArray(new String[0]));

			/*
			 * Read value char string
			 */
			String text = ++index < line.length() ? StringUtils.substring(line, index) : StringUtils.EMPTY;

			if (StringUtils.indexOf(line, StringDecoder.decode(new byte[]{}), EncodingUtils.getComparisonMode()) >= 0)
			{
				Base64Stream converter = new Base64Stream();
				byte[] textBytes = EncodingProvider.getDefault().getBytes(text);
				int length = converter.decode(textBytes, 0, textBytes.length);
				HeaderParameter charsetParam = parameters.get(StringDecoder.decode(new byte[]{}));
				// Try get charset from parameters
				EncodingProvider enc = (charsetParam != null) ? EncodingUtils.getEncoding(charsetParam.getValue())
						: EncodingProvider.getEncoding(1252); // Otherwise use 1252
				text = enc.getString(textBytes, 0, length);
				parameters.remove(StringDecoder.decode(new byte[]{}));
				parameters.remove(StringDecoder.decode(new byte[]{}));
			}

			if (StringUtils.equals(StringDecoder.decode(new byte[]{}), name))
			{
				HeaderField msgField = headers.getHeader(StringDecoder.decode(new byte[]{}));
				if (msgField != null)
				{
					if (StringUtils.equals(StringDecoder.decode(new byte[]{}), msgField.getValue()))
						continue;
				}
			}

			/*
			 * Parse content and store value
			 */
			HeaderField field = registry.createField(name, parameters, CsvText.unescape(text));
			FieldFlags flags = CastHelper.as(parameters.get(HeaderParameter.PARAMETER_KEY), FieldFlags.class);
			applyFlags(field, flags);
			headers.addHeader(field);

			/*
			 * Stop parsing at the end marker line.
			 */
			if (StringUtils.equals(line, StringDecoder.decode(new byte[]{}), (short) 5))
				break;
		}

		return headers;
	}

	private static void applyFlags(HeaderField field, FieldFlags flags)
	{
		ToggleState toggleState = CastHelper.as(field, ToggleState.class);
		if (toggleState == null || flags == null)
			return;
		if (StringDecoder.decode(new byte[]{}).equals(flags.getValue()))
			toggleState.setComplete(false);
	}

	private static final EnumIndexMap headerTypes = new EnumIndexMap(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

}
