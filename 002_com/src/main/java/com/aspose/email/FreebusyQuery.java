package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * A query for the free/busy information of calendars in a time range.
 */
public class FreebusyQuery {
    private final DateTime start;
    private final DateTime end;
    private final List<String> items = new List<String>();
    private String timeZone;
    private Integer groupExpansionMax;
    private Integer calendarExpansionMax;

    /**
     * Initializes a query for the given time range.
     *
     * @param start The start of the range.
     * @param end The end of the range.
     */
    public FreebusyQuery(java.util.Date start, java.util.Date end) {
        this.start = DateTime.fromJava(start);
        this.end = DateTime.fromJava(end);
    }

    final DateTime getStart() {
        return start;
    }

    final DateTime getEnd() {
        return end;
    }

    /**
     * Gets the ids of the calendars and groups to query.
     */
    public final List<String> getItems() {
        return items;
    }

    /**
     * Gets or sets the time zone of the range and of the response.
     */
    public final String getTimeZone() {
        return timeZone;
    }

    public final void setTimeZone(String value) {
        timeZone = value;
    }

    /**
     * Gets or sets the largest number of calendars taken from one group.
     */
    public final Integer getGroupExpansionMax() {
        return groupExpansionMax;
    }

    public final void setGroupExpansionMax(Integer value) {
        groupExpansionMax = value;
    }

    /**
     * Gets or sets the largest number of calendars the response holds.
     */
    public final Integer getCalendarExpansionMax() {
        return calendarExpansionMax;
    }

    public final void setCalendarExpansionMax(Integer value) {
        calendarExpansionMax = value;
    }
}
