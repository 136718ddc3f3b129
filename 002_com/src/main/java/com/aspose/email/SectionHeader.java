/*
 * Pairs a header type, an int taken from SectionHeaderType and stored without checks, with its
 * text; Section maps the type to its constant name when rendering.
 */
package com.aspose.email;

public class SectionHeader
{
	private int type;
	private String value;

	public SectionHeader(int type, String value)
	{
		this.setType(type);
		this.setValue(value);
	}

	public final int getType()
	{
		return this.type;
	}

	public final void setType(int value)
	{
		this.type = value;
	}

	public final String getValue()
	{
		return this.value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}
}
