package com.aspose.email;

/**
 * A calendar parameter value of the address kind (how an address is to be reached); the known values are shared.
 */
class AddressParameterValue extends NamedTextValue
{
	static final AddressParameterValue FIRST = new AddressParameterValue(StringDecoder.decode(new byte[] {}));
	static final AddressParameterValue SECOND = new AddressParameterValue(StringDecoder.decode(new byte[] {}));
	static final AddressParameterValue THIRD = new AddressParameterValue(StringDecoder.decode(new byte[] {}));
	static final AddressParameterValue FOURTH = new AddressParameterValue(StringDecoder.decode(new byte[] {}));

	private final String value;

	AddressParameterValue(String value)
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
