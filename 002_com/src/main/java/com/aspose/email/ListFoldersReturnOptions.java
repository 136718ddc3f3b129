package com.aspose.email;

/**
 * Bit flags for the return options used when listing folders.
 */
public final class ListFoldersReturnOptions extends com.aspose.email.system.Enum
{
	/**
	 * No return options.
	 */
	public static final int None = 0;

	/**
	 * Return subscription information.
	 */
	public static final int Subscribed = 1;

	/**
	 * Return children information.
	 */
	public static final int Children = 2;

	static
	{
		register(new com.aspose.email.system.Enum.FlaggedEnum(ListFoldersReturnOptions.class, Integer.class)
		{
			{
				this.addConstant(StringDecoder.decode(new byte[]{}), None);
				this.addConstant(StringDecoder.decode(new byte[]{}), Subscribed);
				this.addConstant(StringDecoder.decode(new byte[]{}), Children);
			}
		});
	}

	private ListFoldersReturnOptions()
	{
	}
}
