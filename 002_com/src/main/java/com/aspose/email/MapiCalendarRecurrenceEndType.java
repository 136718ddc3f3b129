/*
 * Gives the codes for how a recurrence ends, stored by MapiCalendarRecurrencePattern through
 * setEndType as a plain int.
 */
package com.aspose.email;

/**
 * 
 * Specifies type of recurring calendar entry end.
 * 
 */
public final class MapiCalendarRecurrenceEndType extends com.aspose.email.system.Enum {
    /**
     * None is 0, the value endType holds in a new pattern; the other codes are hex, so 0x2021
     * through 0x2023 register below as 8225 through 8227.
     */
    public static final int None = 0x0000;
    public static final int EndAfterDate = 0x2021;
    public static final int EndAfterNOccurrences = 0x2022;
    public static final int NeverEnd = 0x2023;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceEndType.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 8225L);
                addConstant(StringDecoder.decode(new byte[]{}), 8226L);
                addConstant(StringDecoder.decode(new byte[]{}), 8227L);
            }
        });
    }

    private MapiCalendarRecurrenceEndType() {
    }
}
