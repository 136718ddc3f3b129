package com.aspose.email;

/** 
 The level combination permission level for Exchange calendar
*/
public final class ExchangeCalendarPermissionLevel extends com.aspose.email.system.Enum
{
	/** 
	 There is no permission.
	*/
	public static final int None = 0;

	/** 
	 The maximum possible permission is assigned.
	*/
	public static final int Owner = 983;

	/** 
	 The maximum possible permission without owner rights is assigned.
	*/
	public static final int PublishingEditor = 215;

	/** 
	 All possible rights except create subfolders are assigned.
	*/
	public static final int Editor = 87;

	/** 
	 Author level with the create subfolders permission.
	*/
	public static final int PublishingAuthor = 175;

	/** 
	 Permission to create and read items, and to edit and delete own items.
	*/
	public static final int Author = 47;

	/** 
	 Permission to create and read items, and to delete own items.
	*/
	public static final int NoneditingAuthor = 0x08 | 0x04 | 0x03;

	/** 
	 Reviewer level is assigned.
	*/
	public static final int Reviewer = 0x02 | 0x01;

	/** 
	 Contributor level is assigned.
	*/
	public static final int Contributor = 0x04 | 0x01;

	/** 
	 Only free/busy time is assigned.
	*/
	public static final int FreeBusyTimeOnly = 0x400;

	/** 
	 The free/busy time, subject, location permission is assigned.
	*/
	public static final int FreeBusyTimeAndSubjectAndLocation = 0x800;

	/** 
	 The Custom permission is assigned.
	*/
	public static final int Custom = 1073741824;

	static
	{
		register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 983L);
			addConstant(StringDecoder.decode(new byte[]{}), 215L);
			addConstant(StringDecoder.decode(new byte[]{}), 87L);
			addConstant(StringDecoder.decode(new byte[]{}), 175L);
			addConstant(StringDecoder.decode(new byte[]{}), 47L);
			addConstant(StringDecoder.decode(new byte[]{}), 15L);
			addConstant(StringDecoder.decode(new byte[]{}), 3L);
			addConstant(StringDecoder.decode(new byte[]{}), 5L);
			addConstant(StringDecoder.decode(new byte[]{}), 1024L);
			addConstant(StringDecoder.decode(new byte[]{}), 2048L);
			addConstant(StringDecoder.decode(new byte[]{}), 1073741824L);

		}});
	};

	private ExchangeCalendarPermissionLevel()
	{
	}
}
