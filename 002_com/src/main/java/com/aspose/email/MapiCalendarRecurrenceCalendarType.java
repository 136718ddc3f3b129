/*
 * Lists the calendar type codes a recurrence pattern can carry. MapiCalendarRecurrencePattern
 * stores one of them as a plain int through setCalendarType and getCalendarType, with no range
 * check, so any int can be stored. The codes are not contiguous: no constant has the value 13, 21
 * or 22.
 */
package com.aspose.email;

/**
 * 
 * Specifies calendar type used in Recurrence Pattern.
 * 
 */
public final class MapiCalendarRecurrenceCalendarType extends com.aspose.email.system.Enum {
    /**
     * Default is 0, which is also the value a new MapiCalendarRecurrencePattern holds in
     * calendarType, since an int field starts at zero until setCalendarType is called.
     */
    public static final int Default = 0;
    public static final int CAL_GREGORIAN = 1;
    public static final int CAL_GREGORIAN_US = 2;
    public static final int CAL_JAPAN = 3;
    public static final int CAL_TAIWAN = 4;
    public static final int CAL_KOREA = 5;
    public static final int CAL_HIJRI = 6;
    public static final int CAL_THAI = 7;
    public static final int CAL_HEBREW = 8;
    public static final int CAL_GREGORIAN_ME_FRENCH = 9;
    public static final int CAL_GREGORIAN_ARABIC = 10;
    public static final int CAL_GREGORIAN_XLIT_ENGLISH = 11;
    public static final int CAL_GREGORIAN_XLIT_FRENCH = 12;
    /**
     * The sequence skips 13 here, going from 12 to 14.
     */
    public static final int CAL_LUNAR_JAPANESE = 14;
    public static final int CAL_CHINESE_LUNAR = 15;
    public static final int CAL_SAKA = 16;
    public static final int CAL_LUNAR_ETO_CHN = 17;
    public static final int CAL_LUNAR_ETO_KOR = 18;
    public static final int CAL_LUNAR_ROKUYOU = 19;
    public static final int CAL_LUNAR_KOREAN = 20;
    /**
     * The sequence skips 21 and 22 here, going from 20 to 23.
     */
    public static final int CAL_UMALQURA = 23;

    static {
        // Registered as a SimpleEnum with each value listed once in ascending order, matching the
        // constants above one for one, gaps included. Code that iterates or looks up registered
        // values will therefore find nothing for 13, 21 or 22.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceCalendarType.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 9L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 12L);
                addConstant(StringDecoder.decode(new byte[]{}), 14L);
                addConstant(StringDecoder.decode(new byte[]{}), 15L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 17L);
                addConstant(StringDecoder.decode(new byte[]{}), 18L);
                addConstant(StringDecoder.decode(new byte[]{}), 19L);
                addConstant(StringDecoder.decode(new byte[]{}), 20L);
                addConstant(StringDecoder.decode(new byte[]{}), 23L);
            }
        });
    }

    /**
     * The private constructor keeps the class from being instantiated, so it only serves as a
     * holder of int constants.
     */
    private MapiCalendarRecurrenceCalendarType() {
    }
}
