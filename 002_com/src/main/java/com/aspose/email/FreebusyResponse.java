package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * The free/busy information of the queried calendars.
 */
public class FreebusyResponse {
    private DateTime start = DateTime.MinValue.Clone();
    private DateTime end = DateTime.MinValue.Clone();
    private final List<FreebusyCalendarInfo> calendars = new List<FreebusyCalendarInfo>();

    /**
     * Gets the start of the range the information covers.
     */
    public final java.util.Date getStart() {
        return DateTime.toJava(start);
    }

    final void setStartDateTime(DateTime value) {
        start = value.Clone();
    }

    /**
     * Gets the end of the range the information covers.
     */
    public final java.util.Date getEnd() {
        return DateTime.toJava(end);
    }

    final void setEndDateTime(DateTime value) {
        end = value.Clone();
    }

    /**
     * Gets the busy ranges and errors of each calendar.
     */
    public final java.util.List<FreebusyCalendarInfo> getCalendars() {
        return List.toJava(calendars);
    }

    final List<FreebusyCalendarInfo> getCalendarList() {
        return calendars;
    }
}
