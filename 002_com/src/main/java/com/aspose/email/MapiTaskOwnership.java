/*
 * Declares the three ownership codes 0 to 2 and registers them with the shared Enum registry;
 * MapiTaskUsers.setOwnership accepts only values found in this registration.
 */
package com.aspose.email;

final public class MapiTaskOwnership extends com.aspose.email.system.Enum
{
    public static final int NotAssigned = 0;
    public static final int AssignersCopy = 1;
    public static final int AssigneesCopy = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskOwnership.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
}
