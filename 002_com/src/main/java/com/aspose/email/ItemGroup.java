/*
 * A numbered, named group of ItemEntry objects. getItems returns the live backing list, so callers
 * add or remove entries through it directly.
 */
package com.aspose.email;

class ItemGroup
{

	public Long getNumber()
	{
		return number;
	}

	public void setNumber(Long value)
	{
		number = value;
	}
	private Long number;

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}
	private String name;

	public java.util.List<ItemEntry> getItems()
	{
		return items;
	}
	private java.util.List<ItemEntry> items = new java.util.ArrayList<ItemEntry>();
}
