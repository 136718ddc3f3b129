/*
 * Declares five int codes for the role a task copy plays and registers them at class load as a
 * simple Integer enum.
 */
package com.aspose.email;

final public class MapiTaskState extends com.aspose.email.system.Enum
{
    public static final int NotAssigned = 1;
    public static final int AssigneesCopyOfAssignedTask = 2;
    public static final int AssignersCopyOfAssignedTask = 3;
    public static final int AssignersCopyOfRejectedTask = 4;
    /**
     * Unlike the other task enums, zero here means EmbeddedInTaskRejection and NotAssigned is 1;
     * this value is declared and registered last.
     */
    public static final int EmbeddedInTaskRejection = 0;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskState.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
			}
		});
	}
}
