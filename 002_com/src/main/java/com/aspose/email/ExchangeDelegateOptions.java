package com.aspose.email;

/** 
 Represents delegate options enum.
*/
public final class ExchangeDelegateOptions extends com.aspose.email.system.Enum
{
	/** 
	 None options.
	*/
	public static final int None = 0;

	/** 
	 Receive copy of all meeting messages sent to this user.
	*/
	public static final int ReceiveCopiesOfMeetingMessages = 1;

	/** 
	 Delegate can see people's private appointments.
	*/
	public static final int ViewPrivateItems = 2;

	static
	{
		register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeDelegateOptions.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);

		}});
	};

	private ExchangeDelegateOptions()
	{
	}
}
