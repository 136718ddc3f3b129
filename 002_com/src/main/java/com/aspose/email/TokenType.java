/*
 * Integer constants naming the two kinds of OAuth token, registered with the enum framework for
 * name lookup.
 */
package com.aspose.email;

/**
 * Type of token
 */
public final class TokenType extends com.aspose.email.system.Enum
{
	/**
	 * Access token
	 */
	public static final int AccessToken = 0;

	/**
	 * Refresh token
	 */
	public static final int RefreshToken = 1;

	/**
	 * Registers each constant's name against its numeric value.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
			TokenType.class, java.lang.Integer.class)
		{
			{
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
			}
		});
	}
	/**
	 * Never instantiated; only the constants are used.
	 */
	private TokenType()
	{
	}
}
