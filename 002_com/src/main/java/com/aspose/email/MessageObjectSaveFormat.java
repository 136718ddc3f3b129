package com.aspose.email;

/** 
 Specifies format of saved message.
*/
public final class MessageObjectSaveFormat extends com.aspose.email.system.Enum
{
	/** 
	 Message in Msg format.
	*/
	public static final int Msg = 0;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectSaveFormat.class, Integer.class) {{
		addConstant(zblv.a(new byte[]{}), 0L);
		}});
	}


	private MessageObjectSaveFormat()
	{
	}
}
