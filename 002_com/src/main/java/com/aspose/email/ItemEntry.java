/*
 * Holds a mutable boxed Long key and a Payload value; both stay null until set.
 */
package com.aspose.email;

class ItemEntry
{

	public void setKey(Long value)
	{
		key = value;
	}
	private Long key;

	public Payload getValue()
	{
		return value;
	}

	public void setValue(Payload value)
	{
		this.value = value;
	}
	private Payload value;
}
