/*
 * Header field of kind valueHolderKind that stores one string; the no-argument form holds null
 * until setValue is called.
 */
package com.aspose.email;

class ValueHolder extends HeaderField
{
	
	public ValueHolder()
	{
		super(HeaderField.valueHolderKind);
	}
	
	public ValueHolder(String value)
	{
		super(HeaderField.valueHolderKind);
		this.value = value;
	}
	private String value;
	
	@Override
	protected String getValue()
	{
		return value;
	}
	
	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}
}
