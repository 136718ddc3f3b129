package com.aspose.email;

/**
 * Represents IMAP LIST fields.
*/
public final class ImapListFields extends com.aspose.email.system.Enum
{
	/**
	 * Includes only the Ids of the folders.
	*/
	public static final int IdOnly = 0;
	/**
	 * Includes the main extended data
	*/
	public static final int Main = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapListFields.class, Integer.class)
		{
			{
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
			}
		});
	}

	private ImapListFields()
	{
	}
}
