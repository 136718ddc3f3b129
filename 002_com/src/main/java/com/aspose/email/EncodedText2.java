package com.aspose.email;

import com.aspose.email.internal.util.UriSource;

/**
 * Named value of the encoded text kind that unquotes its input, wraps it in a UriSource and
 * reports it through toString.
 */
class EncodedText2 extends NamedValue3
{
	public EncodedText2(String value)
	{
		this(new UriSource(CsvText.unquote(value), 0));
	}

	public EncodedText2(UriSource value)
	{
		super(ENCODED_TEXT_KIND);
		this.value = value;
	}

	private final UriSource value;

	@Override
	protected String getValue()
	{
		return value.toString();
	}
}
