package com.aspose.email;

class NamedValue2
{
	
	///#region Fields
	private final String name;
	private final IntRangeRecord value;
	///#endregion
	
	///#region Ctor
	public NamedValue2(String name, IntRangeRecord value)
	{
		this.name = name;
		this.value = value;
	}
	///#endregion
	
	///#region Properties
	public final IntRangeRecord getValue()
	{
		return value;
	}
	
	public final String getName()
	{
		return name;
	}
	///#endregion
	
}
