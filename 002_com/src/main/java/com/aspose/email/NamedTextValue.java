package com.aspose.email;

import com.aspose.email.internal.util.StringUtil;

/**
 * A parameter whose value is one of a set of known tokens (a value type, a text type and the like);
 * two such parameters match when name and value agree, case aside.
 */
abstract class NamedTextValue extends NamedValue3
{
	static final String DEFAULT_DELIMITERS = StringDecoder.decode(new byte[] {});
	static final String TEXT_DELIMITERS = StringDecoder.decode(new byte[] {});

	protected NamedTextValue(String name)
	{
		super(name);
	}

	/**
	 * Tells whether the given parameter has this parameter's name and value.
	 */
	public final boolean matches(NamedValue3 other)
	{
		if (other == null)
		{
			return false;
		}
		return StringUtil.normalizeCase(String.valueOf(getName())).equals(StringUtil.normalizeCase(String.valueOf(other.getName())))
				&& StringUtil.normalizeCase(String.valueOf(getValue())).equals(StringUtil.normalizeCase(String.valueOf(other.getValue())));
	}
}
