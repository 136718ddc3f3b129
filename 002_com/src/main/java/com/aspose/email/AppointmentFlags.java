package com.aspose.email;

/**
 * Appointment flags enumerates the possible flags of Appointment object.
 * 
 */
public final class AppointmentFlags extends com.aspose.email.system.Enum {
    private AppointmentFlags() {  }
    
    /** 
     None.
    */
    public static final int None = 0;
    
    /** 
     Appointment is an all-day event.
    */
    public static final int AllDayEvent = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AppointmentFlags.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }
}
