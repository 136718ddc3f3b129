/*
 * Gives the frequency codes for recurring entries, which MapiCalendarRecurrencePattern keeps in a
 * field set only through its protected setFrequency, so subclasses choose it.
 */
package com.aspose.email;

/**
 * 
 * Specifies frequencies for recurring calendar entries.
 * 
 */
public final class MapiCalendarRecurrenceFrequency extends com.aspose.email.system.Enum {
    public static final int None = 0x0000;
    /**
     * Daily through Yearly are consecutive hex codes 0x200A to 0x200D, registered below as decimal
     * 8202 to 8205; None, 0, is a new pattern's default.
     */
    public static final int Daily = 0x200A;
    public static final int Weekly = 0x200B;
    public static final int Monthly = 0x200C;
    public static final int Yearly = 0x200D;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceFrequency.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 8202L);
                addConstant(StringDecoder.decode(new byte[]{}), 8203L);
                addConstant(StringDecoder.decode(new byte[]{}), 8204L);
                addConstant(StringDecoder.decode(new byte[]{}), 8205L);
            }
        });
    }

    private MapiCalendarRecurrenceFrequency() {
    }
}
