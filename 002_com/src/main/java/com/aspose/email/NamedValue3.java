/*
 * Holds a property name fixed at construction and a value that each subclass supplies through
 * getValue. toString renders name=value and passes the value through CsvText.formatValue when the
 * raw value holds a colon, semicolon or comma. matches compares name and value with
 * ObjectComparer, and equals adds a same-runtime-type check on top of it. hashCode combines the
 * case-normalized name with the value, treating null as empty text.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtil;

/**
 * Abstract base class for property which has a name and a value.
 */
abstract class NamedValue3
{
	/**
	 * Characters whose presence in the raw value makes toString format the value rather than write
	 * it as is.
	 */
	private static final char[] delimiters = new char[] { ':', ';', ',' };

	/**
	 * Reads getValue on every call, so the result follows the subclass's current value; a null
	 * value counts as having no delimiter.
	 */
	private boolean hasDelimiter()
	{
		String value = getValue();
		if (value != null && StringUtil.indexOfAny(value, delimiters) > -1)
		{
			return true;
		}
		return false;
	}

	/**
	 * Gets the property's name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * These constants are decoded once when the class is initialized; nothing in this class reads
	 * them.
	 */
	static final String TEXT_KEY = StringDecoder.decode(new byte[] {});
	static final String BINARY_KEY = StringDecoder.decode(new byte[] {});
	static final String CONTENT_KEY = StringDecoder.decode(new byte[] {});
	static final String ENCODED_KEY = StringDecoder.decode(new byte[] {});
	static final String STREAM_KEY = StringDecoder.decode(new byte[] {});
	static final String MIME_KEY = StringDecoder.decode(new byte[] {});
	static final String HEADER_KEY = StringDecoder.decode(new byte[] {});
	static final String MESSAGE_KEY = StringDecoder.decode(new byte[] {});
	static final String ADDRESS_KEY = StringDecoder.decode(new byte[] {});
	static final String ATTACHMENT_KEY = StringDecoder.decode(new byte[] {});
	static final String HTML_KEY = StringDecoder.decode(new byte[] {});
	static final String DATE_KEY = StringDecoder.decode(new byte[] {});
	static final String NAME_KEY = StringDecoder.decode(new byte[] {});
	static final String PROFILE_KEY = StringDecoder.decode(new byte[] {});
	static final String RECIPIENT_KEY = StringDecoder.decode(new byte[] {});
	static final String LIST_KEY = StringDecoder.decode(new byte[] {});
	static final String GROUP_KEY = StringDecoder.decode(new byte[] {});
	static final String IMAGE_KEY = StringDecoder.decode(new byte[] {});
	static final String ICON_KEY = StringDecoder.decode(new byte[] {});
	static final String STRING_KEY = StringDecoder.decode(new byte[] {});
	static final String MEDIA_KEY = StringDecoder.decode(new byte[] {});
	static final String ZIP_KEY = StringDecoder.decode(new byte[] {});
	static final String ADDRESS_KIND = StringDecoder.decode(new byte[] {});
	static final String BOOLEAN_KIND = StringDecoder.decode(new byte[] {});
	static final String ENCODED_TEXT_KIND = StringDecoder.decode(new byte[] {});
	static final String LIST_TYPE = StringDecoder.decode(new byte[] {});
	static final String STRING_KEY_RECORD = StringDecoder.decode(new byte[] {});
	static final String TEXT = StringDecoder.decode(new byte[] {});
	static final String TEXT_OPTION_KIND = StringDecoder.decode(new byte[] {});
	static final String CHARSET = StringDecoder.decode(new byte[] {});
	static final String ENCODING = StringDecoder.decode(new byte[] {});
	static final String PARTICIPATION_STATUS = StringDecoder.decode(new byte[] {});
	static final String TRACK_STATUS_NAME = StringDecoder.decode(new byte[] {});
	static final String TYPE_NAME = StringDecoder.decode(new byte[] {});
	static final String VALUE_TYPE = StringDecoder.decode(new byte[] {});
	static final String VALUE_TYPE_PARAMETER = StringDecoder.decode(new byte[] {});
	static final String PARAMETER_KEY = StringDecoder.decode(new byte[] {});
	static final String DEFAULT_NAME = StringDecoder.decode(new byte[] {});
	/**
	 * Set only by the constructor and never changed afterwards; it may be null, which hashCode
	 * tolerates.
	 */
	private final String name;

	protected NamedValue3(String name)
	{
		this.name = name;
	}

	/**
	 * Returns a String representation of this object.
	 */
	@Override
	public String toString()
	{
		// The value is converted with CsvText.toText before being written, while the delimiter
		// test below uses the unconverted getValue result.
		String value = CsvText.toText((Object)getValue());
		// For example, a value of a;b contains a delimiter, so the output is the name, an equals
		// sign and the formatted text; a value of ab is appended unchanged.
		return getName() + "=" + (hasDelimiter() ? CsvText.formatValue((Object)value) : value);
	}

	/**
	 * Gets the property's value.
	 */
	protected abstract String getValue();

	/**
	 * Unlike equals, no type check is made, so two different subclasses with the same name and
	 * value match; names are compared as stored, without case normalization.
	 */
	public boolean matches(NamedValue3 other)
	{
		if (ObjectComparer.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, other))
		{
			return true;
		}

		return ObjectComparer.areEqual(other.name, name) && ObjectComparer.areEqual(other.getValue(), getValue());
	}

	/**
	 * Determines whether the specified object is equal to this instance.
	 */
	@Override
	public boolean equals(Object value)
	{
		if (ObjectComparer.referenceEquals(null, value))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, value))
		{
			return true;
		}

		// Instances of different runtime classes are never equal, even when their names and values
		// agree.
		if (ObjectComparer.getType(value) != ObjectComparer.getType(this))
		{
			return false;
		}

		return matches((NamedValue3)value);
	}

	/**
	 * Null name and null value both hash as empty text, and the two hashes are added with ordinary
	 * int wrap-around. The name is case-normalized first, so names differing only in case hash
	 * alike.
	 */
	@Override
	public int hashCode()
	{
		String localname = name;
		if (localname == null)
		{
			localname = "";
		}

		String value = getValue();
		if (value == null)
		{
			value = "";
		}

		return StringUtil.normalizeCase(localname).hashCode() + value.hashCode();
	}
}
