package com.aspose.email;

class NameNode extends IntRange
{
	
	///#region Fields
	private final String name;
	///#endregion
	
	///#region Ctor
	public NameNode(int start, int end, String name)
	{
		super(start, end);
		
		this.name = name;
	}
	///#endregion
	
	///#region Properties
	public final String getName()
	{
		return name;
	}
	///#endregion
}
