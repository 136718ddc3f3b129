package com.aspose.email;

/**
 A header consisting of address list elements.
*/
abstract class AddressListHeader extends HeaderField
{
	/**
	 The address list contained in this header.
	*/
	private AddressList addresses;
	private TimeZoneInfo charset;

	public AddressList getAddresses()
	{
		return this.addresses;
	}

	/**
	   Initializes a new instance of the <see cref="AddressListHeader"/> class.

	  &#64;param name The header name.
	*/
	protected AddressListHeader(String name)
	{
		super(name);

		this.addresses = new AddressList(VCardTokenType.DATE_TIME);
	}

	protected AddressListHeader(String name, ParameterList raw)
	{
		super(name, raw);
	}

	protected AddressListHeader(String name, AddressList list)
	{
		super(name);
		this.addresses = list;
	}

	/**
	   Sets the value of the parameter.

	  @param value The new value.
	*/
	@Override
	protected void setValue(String value)
	{
		this.addresses = new AddressList(value, (VCardTokenType)this.getParameter(NamedValue3.VALUE_TYPE), this.charset);
	}

	/**
	   Gets the string value of the header.

	  @return String
	*/
	@Override
	protected String getValue()
	{
		return CsvText.toText(this.addresses);
	}
}
