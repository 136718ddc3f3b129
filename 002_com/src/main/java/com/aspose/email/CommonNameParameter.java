package com.aspose.email;

/**
 * The common name (CN) parameter of an organizer or attendee: the person's display name.
 */
class CommonNameParameter extends NamedValue3
{
	// the parameter name of RFC 5545
	private static final String NAME = "CN";

	private final String value;

	public CommonNameParameter(String value)
	{
		super(NAME);
		this.value = CsvText.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
