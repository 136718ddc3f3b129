package com.aspose.email;

// Text value

/**
 * A text value.
 */
class TextValue extends HeaderField
{
	// The string value

	private String value;


	/**
	 * Creates an empty text value.
	 */
	public TextValue()
	{
		super(TEXT_KIND);
	}


	/**
	 * Creates a text value.
	 * 
	 * @param value The text data.
	 */
	public TextValue(String value)
	{
		super(TEXT_KIND);

		setValue(value);
	}


	/**
	 * Creates a text value.
	 * 
	 * @param source The text source.
	 * @param value The text data.
	 */
	public TextValue(ParameterList source, String value)
	{
		super(TEXT_KIND, source);

		setValue(value);
	}


	/**
	 * Sets the string value.
	 */
	@Override
	protected void setValue(String value) {
		this.value = value;
	}


	/**
	 * Gets the string value.
	 */
	@Override
	protected String getValue() {
		return value;
	}
	private boolean visible = true;
}
