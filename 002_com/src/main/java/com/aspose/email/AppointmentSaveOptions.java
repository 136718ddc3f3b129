package com.aspose.email;

/**
 * Specifies the options for saving MapiCalendar in different formats.
 */
public abstract class AppointmentSaveOptions {

    private final int saveFormat;

    protected AppointmentSaveOptions(int saveFormat) {
        this.saveFormat = saveFormat;
    }

    public final int getSaveFormat() {
        return saveFormat;
    }
}
