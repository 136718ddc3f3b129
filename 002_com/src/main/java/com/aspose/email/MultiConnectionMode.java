package com.aspose.email;

/**
 * Whether a client fetches over several connections at once.
 */
public final class MultiConnectionMode extends com.aspose.email.system.Enum
{
	/**
	 * Messages are fetched over several connections in parallel.
	 */
	public static final int Enable = 0;

	/**
	 * Messages are fetched one after the other over one connection.
	 */
	public static final int Disable = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MultiConnectionMode.class, Integer.class)
		{
			{
				addConstant("Enable", Enable);
				addConstant("Disable", Disable);
			}
		});
	}

	private MultiConnectionMode()
	{
	}
}
