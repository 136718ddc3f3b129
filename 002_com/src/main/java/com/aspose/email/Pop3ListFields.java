package com.aspose.email;

public final class Pop3ListFields extends com.aspose.email.system.Enum
{
	private Pop3ListFields()
	{
	}

	/**
	 * Client needs to know only ID and size of the messages in the
	 * mailbox. Value is 0 (zero)
	 * 
	 */
	public static final int IdOnly = 0;

	/**
	 * Main message properties are also necessary. Value is 1.
	 * 
	 */
	public static final int Main = 1 << 0;

	/**
	 * All message properties are necessary. Value is 1.
	 * 
	 */
	@Deprecated
	public static final int All = Main;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3ListFields.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), IdOnly);
				addConstant(StringDecoder.decode(new byte[] {}), Main);
				addConstant(StringDecoder.decode(new byte[] {}), All);
			}
		});
	
	}

}
