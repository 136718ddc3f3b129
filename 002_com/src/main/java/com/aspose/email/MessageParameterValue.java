package com.aspose.email;

/**
 * A calendar parameter value of the message kind.
 */
class MessageParameterValue extends NamedTextValue
{
	private final String value;

	MessageParameterValue(String value)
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
