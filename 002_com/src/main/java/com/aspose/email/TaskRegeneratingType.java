package com.aspose.email;

/** 
 Represents type of task regeneration.
 
*/
@SuppressWarnings("deprecation")
public final class TaskRegeneratingType extends com.aspose.email.system.Enum
{
	/** 
	 Task regeneration is performed every specified number of days.
	*/
	public static final int Daily = 0;
	/** 
	 Task regeneration is performed every specified number of weeks.
	*/
	public static final int Weekly = 1;
	/** 
	 Task regeneration is performed every specified number of months.
	*/
	public static final int Monthly = 2;
	/** 
	 Task regeneration is performed every specified number of years.
	*/
	public static final int Yearly = 3;

	static
	{
		com.aspose.email.system.Enum
				.register(new com.aspose.email.system.Enum.SimpleEnum(
						TaskRegeneratingType.class, Integer.class)
				{
					{
						addConstant(StringDecoder.decode(new byte[]{}), 0);
						addConstant(StringDecoder.decode(new byte[]{}), 1);
						addConstant(StringDecoder.decode(new byte[]{}), 2);
						addConstant(StringDecoder.decode(new byte[]{}), 3);
					}
				});
	}

	private TaskRegeneratingType()
	{
	}
}
