package com.aspose.email;

/**
 * 
 * Specifies recurrence pattern type of calender's appointment entry.
 * 
 */
public final class MapiCalendarRecurrencePatternType extends com.aspose.email.system.Enum {
    /**
     * The appointment occurs every n^th day.
     */
    public static final int Day = 0x0000;
    /**
     * The appointment occurs every n^th week at a certain day of the week.
     */
    public static final int Week = 0x0001;
    /**
     * The appointment occurs every n^th month on a certain day of the month;
     */
    public static final int Month = 0x0002;
    /**
     * The appointment occurs every n^th month on the last day of the month.
     */
    public static final int MonthEnd = 0x0004;
    /**
     * The appointment occurs every n^th month on the n^th week.
     */
    public static final int MonthNth = 0x0003;
    /**
     * The appointment occurs every n^th Hj month on a certain day.
     */
    public static final int HjMonth = 0x000A;
    /**
     * The appointment occurs every n^th Hj month on the n^th week and mth day.
     */
    public static final int HjMonthNth = 0x000B;
    /**
     * The appointment occurs every n^th Hj month on last day of the month.
     */
    public static final int HjMonthEnd = 0x000C;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 12L);
            }
        });
    }

    private MapiCalendarRecurrencePatternType() {
    }
}
