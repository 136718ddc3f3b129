/*
 * A header field of integer kind that holds one int, parsed from text by the overridden setter and
 * turned back into text by the overridden getter.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GenderConverter;

class IntegerAttribute extends HeaderField
{
	public int getValue3()
	{
		return this.value;
	}

	private int value;

	public IntegerAttribute()
	{
		// Without input text the value starts at 0.
		super(INTEGER_KIND);

		this.value = 0;
	}

	public IntegerAttribute(ParameterList source, String name)
	{
		super(INTEGER_KIND, source);

		// The int comes from the name text through the overridden setter, not from the parameter
		// list.
		setValue(name);
	}

	public IntegerAttribute(int value)
	{
		super(INTEGER_KIND);

		this.value = value;
	}

	@Override
	protected void setValue(String name)
	{
		this.value = GenderConverter.parse(name);
	}

	@Override
	protected String getValue()
	{
		return ContentHelper.toStringValue(getValue3());
	}
}
