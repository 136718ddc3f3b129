package com.aspose.email;

/** 
 Defines access to Exchange calendar items.
*/
public final class ExchangeCalendarPermissionReadAccess extends com.aspose.email.system.Enum
{
	/** 
	 The user cannot access items in the folder.
	*/
	public static final int None = 0;

	/** 
	 The user can view the full details for items in the folder.
	*/
	public static final int FullDetails = 0x01;

	/** 
	 The user can view the times at which items are scheduled.
	*/
	public static final int TimeOnly = 0x02;

	/** 
	 The user can view the time, subject, and location of items in the folder.
	*/
	public static final int TimeAndSubjectAndLocation = 0x04;

	static
	{
		register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);

		}});
	};

	private ExchangeCalendarPermissionReadAccess()
	{
	}
}
