package com.aspose.email;

/** 
 A named property of a message as the server lists it: its property set, its name and its MAPI type.
*/
class NamedPropertyInfo
{
	private String setId;
	private String name;
	private int kind;

	final String getSetId()
	{
		return setId;
	}

	final void setSetId(String value)
	{
		setId = value;
	}

	final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	/** 
	 The MAPI type of the property.
	*/
	final int getKind()
	{
		return kind;
	}

	/** 
	 Sets the type from its decimal text; text that is no number leaves the type unspecified (0).
	*/
	final void setKind(String value)
	{
		try
		{
			kind = Integer.parseInt(value.trim());
		}
		catch (RuntimeException e)
		{
			kind = 0;
		}
	}
}
