package com.aspose.email;

/**
 * A calendar parameter value of the header kind; the known values are shared.
 */
class HeaderParameterValue extends NamedTextValue
{
	static final HeaderParameterValue SECOND = new HeaderParameterValue(StringDecoder.decode(new byte[] {}));
	static final HeaderParameterValue FIFTH = new HeaderParameterValue(StringDecoder.decode(new byte[] {}));

	private final String value;

	HeaderParameterValue(String value)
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
