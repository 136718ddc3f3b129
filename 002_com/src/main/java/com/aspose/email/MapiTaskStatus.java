/*
 * Declares the five task progress codes 0 through 4 and registers them with the shared Enum
 * registry when the class is first loaded, as a simple Integer enum with a name paired to each
 * value.
 */
package com.aspose.email;

final public class MapiTaskStatus extends com.aspose.email.system.Enum
{
    public static final int NotStarted = 0;
    public static final int InProgress = 1;
    public static final int Complete = 2;
    public static final int Waiting = 3;
    public static final int Deferred = 4;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskStatus.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}
}
