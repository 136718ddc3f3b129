package com.aspose.email;

/**
 * A calendar parameter value of the attachment kind.
 */
class AttachmentParameterValue extends NamedTextValue
{
	private final String value;

	AttachmentParameterValue(String value)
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
