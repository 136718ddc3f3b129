package com.aspose.email;

/**
 * A calendar parameter value holding a MIME type.
 */
class MimeParameterValue extends NamedTextValue
{
	private final String value;

	MimeParameterValue(String value)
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
