package com.aspose.email;

/**
 * Appointment class enumerates the sensitivity of the user meeting or appointment. 
 * 
 */
public final class AppointmentClass extends com.aspose.email.system.Enum {
    private AppointmentClass() {  }
    
    /** 
     Appointment sensitivity is not defined.
    */
    public static final int NotDefined = -1;
    
    /** 
     Normal. Outlook displays the meeting or appointment without leaving out any details.
    */
    public static final int Public = 0;
    
    /** 
     Private. Outlook hides all details. 
    */
    public static final int Private = 1;
    
    /** 
     Confidential.
    */
    public static final int Confidential = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentClass.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), -1L);
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
