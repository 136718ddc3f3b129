package com.aspose.email;

/** 
 Represents task regeneration setting.
 
*/
public final class TaskRegeneratingPattern extends RecurrencePattern
{
	private int regeneratingType;

	/** 
	 Constructor of the class
	*/
	public TaskRegeneratingPattern(int type, int interval)
	{
		setRegeneratingType(type);
		setInterval(interval);
	}

	/** 
	 Task regeneration type.
	*/
	public final int getRegeneratingType()
	{
		return regeneratingType;
	}

	public final void setRegeneratingType(int value)
	{
		regeneratingType = value;
	}
}
