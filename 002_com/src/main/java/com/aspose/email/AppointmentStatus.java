package com.aspose.email;

/**
 * Provides access to appointment status identifiers.
 */
public final class AppointmentStatus extends com.aspose.email.system.Enum {

    /**
     * Appointment status is not defined
     */
    public static final int NotDefined = -1;

    /**
     * Appointment status is canceled
     */
    public static final int Cancelled = 0;

    /**
     * Appointment status is tentative
     */
    public static final int Tentative = 1;

    /**
     * Appointment status is confirmed
     */
    public static final int Confirmed = 2;

    private AppointmentStatus() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentStatus.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), -1l);
                addConstant(StringDecoder.decode(new byte[] {}), 0l);
                addConstant(StringDecoder.decode(new byte[] {}), 1l);
                addConstant(StringDecoder.decode(new byte[] {}), 2l);
            }
        });
    }
}
