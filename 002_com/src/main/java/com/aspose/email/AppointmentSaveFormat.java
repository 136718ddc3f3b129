/*
 * Defines the integer codes for the two appointment save formats and registers each code with the
 * enum base class's registry when the class loads.
 */
package com.aspose.email;

/**
 * Represents appointment format
 */
public final class AppointmentSaveFormat extends com.aspose.email.system.Enum {

    /**
     * iCalendar format
     */
    public static final int Ics = 0;

    /**
     * MSG format
     */
    public static final int Msg = 1;

    /**
     * Private, so the class is used only through its static int constants.
     */
    private AppointmentSaveFormat() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentSaveFormat.class, Integer.class) {
            {
                // Each registered value equals one of the int fields above, so a new field needs
                // its own addConstant line here.
                addConstant(StringDecoder.decode(new byte[] {}), 0l);
                addConstant(StringDecoder.decode(new byte[] {}), 1l);
            }
        });
    }
}
