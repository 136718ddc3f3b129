/*
 * Declares six int codes, 0 through 5, describing the last change recorded on a task, and
 * registers them with the shared Enum registry when the class loads.
 */
package com.aspose.email;

final public class MapiTaskHistory extends com.aspose.email.system.Enum
{
    public static final int DueDateChanged = 4;
    public static final int AnotherPropertyChanged = 3;
    public static final int Accepted = 1;
    public static final int Rejected = 2;
    public static final int Assigned = 5;
    public static final int NoChanges = 0;

	static
	{
		// Values are registered in declaration order, not numeric order, so NoChanges (0) is added
		// last.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskHistory.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
			}
		});
	}
}
