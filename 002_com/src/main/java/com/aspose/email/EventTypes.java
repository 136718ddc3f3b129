package com.aspose.email;

/**
 * Specifies the types of events about which a client can be notified.
 * Remarks: The values can be combined with the OR operator
 * <ul>
 * <li><b> None</b> - None
*</li>
 * <li><b> Copied</b> - Single object was copied
*</li>
 * <li><b> Created</b> - Single object was created
*</li>
 * <li><b> Deleted</b> - Single object was deleted
*</li>
 * <li><b> FreeBusyChanged</b> - The time indicated by the user as busy was changed
*</li>
 * <li><b> Modified</b> - Single object was edited
*</li>
 * <li><b> Moved</b> - Single object was moved
*</li>
 * <li><b> NewMail</b> - New mail arrived
*</li></ul>
 */
public final class EventTypes extends com.aspose.email.system.Enum
{
	/** 
	 None
 
	*/
	public static final int None = 0;

	/** 
	 Single object was copied
 
	*/
	public static final int Copied = 1;

	/** 
	 Single object was created
 
	*/
	public static final int Created = 2;

	/** 
	 Single object was deleted
 
	*/
	public static final int Deleted = 4;

	/** 
	 The time indicated by the user as busy was changed
 
	*/
	public static final int FreeBusyChanged = 8;

	/** 
	 Single object was edited
 
	*/
	public static final int Modified = 16;

	/** 
	 Single object was moved
 
	*/
	public static final int Moved = 32;

	/** 
	 New mail arrived
 
	*/
	public static final int NewMail = 64;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(EventTypes.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 8L);
				addConstant(StringDecoder.decode(new byte[] {}), 16L);
				addConstant(StringDecoder.decode(new byte[] {}), 32L);
				addConstant(StringDecoder.decode(new byte[] {}), 64L);
			}
		});
	}

	private EventTypes()
	{
	}
}
