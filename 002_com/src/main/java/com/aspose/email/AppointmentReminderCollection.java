package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of AppointmentReminder objects.
 */
public final class AppointmentReminderCollection extends List<AppointmentReminder> {
}
