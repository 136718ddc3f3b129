package com.aspose.email;

/**
 * A calendar parameter value naming an encoding.
 */
class EncodedParameterValue extends NamedTextValue
{
	private final String value;

	EncodedParameterValue(String value)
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
