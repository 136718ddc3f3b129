package com.aspose.email;

/**
 * Base class that represent header values that should be represented as string
 */
class StringValueProperty extends HeaderField
{
	static final String STRING_FIELD = StringDecoder.decode(new byte[]{});


	/**
	 * Header value
	 */
	private ParameterizedHeader value;

	/**
	 * Gets header values
	 */
	public ParameterizedHeader getHeaderValue()
	{
		return value;
	}

	/**
	 * Create header field definitoin
	 */
	public StringValueProperty()
	{
		super(STRING_FIELD);
		value = new ParameterizedHeader(ParameterizedHeader.DEFAULT_VALUE, 1);
	}
	
	/**
	 * Initializes a new instance of the StringValueProperty class.
	 * 
	 * @param header the header used to create StringValueProperty.
	 * @param value the header value used to create StringValueProperty.
	 */
	public StringValueProperty(ParameterList header, String value)
	{
		super(STRING_FIELD, header);
		setValue(value);
	}

	/**
	 * Assign header value
	 * 
	 * @param value The header value.
	 */
	@Override
	protected void setValue(String value)
	{
		this.value = new ParameterizedHeader(value);
	}

	/**
	 * Get header value
	 * 
	 * @return Return the value of the  header
	 */
	@Override
	protected String getValue()
	{
		return getHeaderValue().toString();
	}
}
