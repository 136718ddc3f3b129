package com.aspose.email;

/**
 * A calendar parameter value of the HTML kind.
 */
class HtmlParameterValue extends NamedTextValue
{
	private final String value;

	HtmlParameterValue(String value)
	{
		super(StringDecoder.decode(new byte[] {}));
		this.value = CsvText.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
