/*
 * Registers the two classification codes, Focused as 0 and Other as 1. Their encoded names use the
 * same bytes as the classification strings that ClassificationOverride writes to and matches in
 * property bags.
 */
package com.aspose.email;

public final class ClassificationType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ClassificationType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] { (byte)127,(byte)22,(byte)7,(byte)231,(byte)221,(byte)83,(byte)190,(byte)33,(byte)19,(byte)3 }), 0);
				addConstant(StringDecoder.decode(new byte[] { (byte)127,(byte)22,(byte)7,(byte)231,(byte)206,(byte)84,(byte)167,(byte)37,(byte)25 }), 1);
			}
		});
	}

	/** 
	 0 - Focused
	*/
	public static final int Focused = 0;
	/** 
	 1 - Other
	*/
	public static final int Other = 1;

	private ClassificationType()
	{
	}
}
