package com.aspose.email;

/**
 * Options for update and save tasks.
 */
public final class UpdateTaskOptions extends com.aspose.email.system.Enum
{
	/**
	 * No additional options.
	 */
	public static final int None = 0;

	/**
	 * Force rewrite option.
	 */
	public static final int ForceRewrite = 0x0001;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(
			UpdateTaskOptions.class, java.lang.Integer.class)
		{
			{
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
			}
		});
	}
	private UpdateTaskOptions()
	{
	}
}
