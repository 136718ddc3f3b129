package com.aspose.email;

/** 
 Provides enumeration of the operations for creating or deleting a calendar item.
*/
public final class CalendarItemCreateOrDeleteOperation extends com.aspose.email.system.Enum
{

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarItemCreateOrDeleteOperation.class, Integer.class) {
			{
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)0L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)1L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)2L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)3L));
			}
		});
	}

	private CalendarItemCreateOrDeleteOperation() {}

	/** 
	 Not specified.
	*/
	public static final int NotSpecified = 0;

	/** 
	 Send to none.
	*/
	public static final int SendToNone = 1;

	/** 
	 Send only to all.
	*/
	public static final int SendOnlyToAll = 2;

	/** 
	 Send to all and save copy.
	*/
	public static final int SendToAllAndSaveCopy = 3;
}
