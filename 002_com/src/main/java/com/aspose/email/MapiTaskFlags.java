/*
 * Defines task flag bits as int constants and registers them at class load as a flagged enum over
 * Integer, so a stored value can hold several flags at once instead of exactly one code.
 */
package com.aspose.email;

final public class MapiTaskFlags extends com.aspose.email.system.Enum
{
    public static final int Complete = 1;
    public static final int Accepted = 2;
    public static final int Updates = 4;
    public static final int Recurring = 8;
    public static final int StatusOnComplete = 16;
    public static final int DeadOccurrence = 32;
    public static final int ResetReminder = 64;

	static
	{
            // FlaggedEnum is used rather than SimpleEnum because each value is a distinct power of
            // two; for example Complete combined with Recurring is 1 | 8 = 9.
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiTaskFlags.class, Integer.class)
            {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), 1L);
                    addConstant(StringDecoder.decode(new byte[]{}), 2L);
                    addConstant(StringDecoder.decode(new byte[]{}), 4L);
                    addConstant(StringDecoder.decode(new byte[]{}), 8L);
                    addConstant(StringDecoder.decode(new byte[]{}), 16L);
                    addConstant(StringDecoder.decode(new byte[]{}), 32L);
                    addConstant(StringDecoder.decode(new byte[]{}), 64L);
                }
            });
	}
}
