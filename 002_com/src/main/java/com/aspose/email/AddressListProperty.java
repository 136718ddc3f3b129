/*
 * Header field stored under the constantUpperH name whose value is kept as a parsed UtcOffset.
 * setValue builds that object from text, and getValue turns it back into text.
 */
package com.aspose.email;

class AddressListProperty extends HeaderField
{
	public AddressListProperty() {
		super(constantUpperH);
	}

	public AddressListProperty(String value) {
		super(constantUpperH);
		setValue(value);
	}

	public AddressListProperty(ParameterList dictionary, String value)
	{
		super(constantUpperH, dictionary);
		setValue(value);
	}

	public AddressListProperty(com.aspose.email.UtcOffset addressList)
	{
		super(constantUpperH);
		// The object is stored as given, so no text parsing happens here.
		this.addressList = addressList;
	}
	
	@Override
	protected void setValue(String value) {
		this.addressList = new UtcOffset(value);
	}

	@Override
	protected String getValue() {
		if (this.addressList != null)
			return this.addressList.toString();
		// If no value was ever set, this returns empty text rather than null.
		return "";
	}

	private com.aspose.email.UtcOffset addressList;
	public com.aspose.email.UtcOffset getAddressList()
	{
		return addressList;
	}
}
