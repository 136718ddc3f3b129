package com.aspose.email;

/** 
 Represents the reminder start date value.
*/
public final class ReminderRelated extends com.aspose.email.system.Enum
{
	/** 
	 Determines that alert will be triggered relative to the calendar start date.
	*/
	public static final int Start = 0;
	/** 
	 Determines that alert will be triggered relative to the calendar end date.
	*/
	public static final int End = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderRelated.class, Integer.class)
		{
			{
				addConstant(EncodedStrings.decode(new byte[]{}), ReminderRelated.Start);
				addConstant(EncodedStrings.decode(new byte[]{}), ReminderRelated.End);
			}
		});}

	private ReminderRelated()
	{
	}
}
