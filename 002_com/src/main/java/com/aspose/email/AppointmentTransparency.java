/*
 * Defines integer codes for an appointment's transparency, with -1 meaning undefined, and
 * registers them with the enum base class's registry when the class loads.
 */
package com.aspose.email;

/**
 * Appointment transparency
 */
public final class AppointmentTransparency extends com.aspose.email.system.Enum {

    /**
     * Appointment transparency is not defined
     */
    public static final int NotDefined = -1;

    /**
     * Appointment is transparent
     */
    public static final int Transparent = 0;

    /**
     * Appointment is opaque
     */
    public static final int Opaque = 2;

    /**
     * Private, so callers use only the static int constants.
     */
    private AppointmentTransparency() {
    }

    static {
        // Runs once at class load; the anonymous SimpleEnum typed to Integer lists the constants
        // in its instance initializer.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentTransparency.class, Integer.class) {
            {
                // The registered values are -1, 0 and 2; 1 is not registered, matching the gap in
                // the fields above.
                addConstant(StringDecoder.decode(new byte[] {}), -1l);
                addConstant(StringDecoder.decode(new byte[] {}), 0l);
                addConstant(StringDecoder.decode(new byte[] {}), 2l);
            }
        });
    }
}
