/*
 * Declares the six task mode codes, a contiguous range 0 through 5, and registers them at class
 * load as a simple Integer enum in the shared registry.
 */
package com.aspose.email;

final public class MapiTaskMode extends com.aspose.email.system.Enum
{
    public static final int NotAssigned = 0;
    public static final int RequestEmbedded = 1;
    public static final int Accepted = 2;
    public static final int Rejected = 3;
    public static final int UpdateEmbedded = 4;
    public static final int Assigned = 5;

	static
	{
		// Each addConstant call pairs a name with one of the values 0 to 5, matching the constants
		// above one for one.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskMode.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
			}
		});
	}
}
