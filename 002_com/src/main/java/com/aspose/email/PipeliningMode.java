/*
 * Integer constants for the client's pipelining choice (Auto, Enabled and Disabled), registered
 * with the enum registry in the static block and interpreted by PipeliningStatus.
 */
package com.aspose.email;

public final class PipeliningMode extends com.aspose.email.system.Enum
{
	private PipeliningMode()
	{
	}

	/**
	 * Pipelining is enabled if server supports it.
	 * 
	 */
	public static final int Auto = 0;

	/**
	 * Pipelining is enabled.
	 * 
	 */
	public static final int Enabled = 1;

	/**
	 * Pipelining is disabled.
	 * 
	 */
	public static final int Disabled = 2;

	static
	{
		// Registered as a SimpleEnum with Integer values, unlike the flag types registered with
		// FlaggedEnum.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PipeliningMode.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), Auto);
				addConstant(StringDecoder.decode(new byte[] {}), Enabled);
				addConstant(StringDecoder.decode(new byte[] {}), Disabled);
			}
		});
	
	}

}
