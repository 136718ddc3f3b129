/*
 * Registers the two integer constants, 0 and 1, with the shared enum registry so that each value
 * can be mapped to a name at runtime.
 */
package com.aspose.email;

public final class OutlookMessageFormat extends com.aspose.email.system.Enum
{
    /** 
     The ASCII format.
    */
	public static final int ASCII = 0;
	
    /** 
     The Unicode format.
    */
	public static final int Unicode = 1;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutlookMessageFormat.class, Integer.class)
		{
			{
				addConstant(ByteStringDecoder.decode(new byte[] { }), 0L);
				addConstant(ByteStringDecoder.decode(new byte[] { }), 1L);
			}
		});
	}
 
}
