package com.aspose.email;

/** 
 Specifies format of loaded message.
*/
public final class MessageObjectLoadFormat extends com.aspose.email.system.Enum
{
	/** 
	 Message in Msg format.
	*/
	public static final int Msg = 0;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectLoadFormat.class, Integer.class) {{
		addConstant(zblv.a(new byte[]{}), 0L);
		}});
	}


	private MessageObjectLoadFormat()
	{
	}
}
