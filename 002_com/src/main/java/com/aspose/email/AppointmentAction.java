package com.aspose.email;

/**
 * Appointment Reminder Action enumerates an Action for Appointment event listener. For example, it's done or cancel Appointment.
 * 
 */
public final class AppointmentAction extends com.aspose.email.system.Enum {
    private AppointmentAction() {  }
    
    /** 
     Appointment to Create
    */
    public static final int Create = 0;
    
    /** 
     Appointment to Update
    */
    public static final int Update = 1;
    
    /** 
     Appointment to Cancel
    */
    public static final int Cancel = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentAction.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
