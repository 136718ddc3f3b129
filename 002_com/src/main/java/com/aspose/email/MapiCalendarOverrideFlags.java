/*
 * Defines the bit mask that records which fields of an exception to a recurring calendar entry
 * differ from the series. Each constant is a distinct single bit, so any set of them combines with
 * bitwise OR into one int. MapiCalendarExceptionInfo sets and clears these bits in its setters,
 * and when parsing binary data it reads each field only if its bit is set, in the order Subject
 * through Subtype.
 */
package com.aspose.email;

/**
 * Flag which indicate which fields of object where overridden in exceptionInfo
 */
/**
 * 
 * Specifies override properties bit mask flags.
 * 
 */
public final class MapiCalendarOverrideFlags extends com.aspose.email.system.Enum {
    public static final int Subject = 1 << 0;
    public static final int MeetingType = 1 << 1;
    public static final int ReminderDelta = 1 << 2;
    public static final int Reminder = 1 << 3;
    public static final int Location = 1 << 4;
    public static final int BusyStatus = 1 << 5;
    public static final int Attachment = 1 << 6;
    public static final int Subtype = 1 << 7;
    public static final int AppointmentColor = 1 << 8;
    /**
     * ExceptionalBody is 1 << 9, which is 512, the same value MapiCalendarExceptionInfo tests as a
     * literal when handling the body.
     */
    public static final int ExceptionalBody = 1 << 9;

    static {
        // Registered through FlaggedEnum rather than SimpleEnum; the values 1 through 512 repeat
        // the ten constants in the same order.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarOverrideFlags.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
                addConstant(StringDecoder.decode(new byte[]{}), 32L);
                addConstant(StringDecoder.decode(new byte[]{}), 64L);
                addConstant(StringDecoder.decode(new byte[]{}), 128L);
                addConstant(StringDecoder.decode(new byte[]{}), 256L);
                addConstant(StringDecoder.decode(new byte[]{}), 512L);
            }
        });
    }

    private MapiCalendarOverrideFlags() {
    }
}
