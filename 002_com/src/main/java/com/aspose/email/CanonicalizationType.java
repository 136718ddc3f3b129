/*
 * Registers two integer constants, Simple as 0 and Relaxed as 1, with the Enum registry under
 * encoded names; the private constructor blocks instances.
 */
package com.aspose.email;

public final class CanonicalizationType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CanonicalizationType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] { (byte)101,(byte)67,(byte)59,(byte)38,(byte)216,(byte)215,(byte)252 }), 0);
				addConstant(StringDecoder.decode(new byte[] { (byte)122,(byte)93,(byte)19,(byte)21,(byte)227,(byte)143,(byte)195,(byte)84,(byte)152 }), 1);
			}
		});
	}

	public static final int Simple = 0;
	public static final int Relaxed = 1;

	private CanonicalizationType()
	{
	}
}
