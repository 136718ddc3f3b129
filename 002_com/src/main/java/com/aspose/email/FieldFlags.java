package com.aspose.email;

/**
 * The flags parameter of a header field: its value tells whether the field's value is complete.
 */
class FieldFlags extends NamedValue3
{
	private final String value;

	public FieldFlags(String value)
	{
		super(NamedValue3.PARAMETER_KEY);
		this.value = CsvText.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
