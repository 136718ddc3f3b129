package com.aspose.email;

/**
 * A reminder (alarm) of an appointment, as read from its calendar.
 */
public class AppointmentReminder {
    private final VersionProperty alarm;

    AppointmentReminder(VersionProperty alarm) {
        this.alarm = alarm;
    }

    /**
     * Gets the alarm component written back into the calendar.
     */
    final VersionProperty toAlarm() {
        return alarm;
    }
}
