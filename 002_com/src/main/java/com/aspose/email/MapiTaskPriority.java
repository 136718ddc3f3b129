/*
 * Declares three priority codes centred on zero, from -1 to 1, and registers them with the shared
 * Enum registry at class load.
 */
package com.aspose.email;

final public class MapiTaskPriority extends com.aspose.email.system.Enum
{
    /**
     * Private, so nothing outside the class can create an instance.
     */
    private MapiTaskPriority()
    {
    }
    public static final int Low = -1;
    public static final int Normal = 0;
    public static final int High = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskPriority.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), -1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}
}
