/*
 * Defines the four int codes for a task's acceptance state, 0 through 3, and registers them once
 * at class load with the shared Enum registry as a simple Integer enum.
 */
package com.aspose.email;

final public class MapiTaskAcceptanceState extends com.aspose.email.system.Enum
{
    public static final int NotAssigned = 0;
    public static final int Unknown = 1;
    public static final int Accepted = 2;
    public static final int Rejected = 3;

	static
	{
		// The registered values must stay in step with the constants above, one for one.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}
}
