package com.aspose.email;

/**
 * Bit flags for the options used when listing folders.
 */
public final class ListFoldersOptions extends com.aspose.email.system.Enum
{
	/**
	 * No options used.
	 */
	public static final int None = 0;

	/**
	 * List only subscribed folders.
	 */
	public static final int Subscribed = 1;

	/**
	 * List remote folders.
	 */
	public static final int Remote = 2;

	/**
	 * Match folders recursively.
	 */
	public static final int RecursiveMatch = 4;

	static
	{
		register(new com.aspose.email.system.Enum.FlaggedEnum(ListFoldersOptions.class, Integer.class)
		{
			{
				this.addConstant(StringDecoder.decode(new byte[]{}), None);
				this.addConstant(StringDecoder.decode(new byte[]{}), Subscribed);
				this.addConstant(StringDecoder.decode(new byte[]{}), Remote);
				this.addConstant(StringDecoder.decode(new byte[]{}), RecursiveMatch);
			}
		});
	}

	private ListFoldersOptions()
	{
	}
}
