package com.aspose.email;

/** 
 Represents save formats in which the task object can be saved.
 
*/
@SuppressWarnings("deprecation")
public final class TaskSaveFormat extends com.aspose.email.system.Enum
{
	/** 
	 Task will be saved in Msg format.
	*/
	public static final int Msg = 0;
	static
	{
		com.aspose.email.system.Enum
				.register(new com.aspose.email.system.Enum.SimpleEnum(
						TaskSaveFormat.class, Integer.class)
				{
					{
						addConstant(StringDecoder.decode(new byte[]{}), 0);
					}
				});
	}

	private TaskSaveFormat()
	{
	}
}
