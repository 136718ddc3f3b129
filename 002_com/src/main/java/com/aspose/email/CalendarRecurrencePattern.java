/*
 * Abstract holder for a recurrence pattern's settings: interval, occurrence count, end date and
 * start day of week. The end date is kept as a DateTime, and the public Date accessors convert
 * through DateTime.toJava and DateTime.fromJava. Every constructor chains to the protected
 * no-argument one, so any field a constructor does not set keeps its default.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * CalendarRecurrence is decided upon frequency and recurrence pattern.
 */
@Deprecated
public abstract class CalendarRecurrencePattern {
    /**
     * Recurrence interval, defined in pattern.
     * 
     */
    public int getInterval() {
        return interval;
    }

    public void setInterval(int value) {
        interval = value;
    }

    int interval;

    /**
     * Number of occurrences
     * 
     */
    public int getOccurs() {
        return occurs;
    }

    public void setOccurs(int value) {
        occurs = value;
    }

    int occurs;

    /**
     * Pattern end date and time.
     * &nbsp;
     * 
     */
    DateTime getEndDateTime() {
        return endDate;
    }

    /**
     * Pattern end date and time.
     * &nbsp;
     * 
     */
    public Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(endDate);
    }

    public void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    DateTime endDate = new DateTime();

    /**
     * Start day of week.
     * &nbsp;
     * 
     */
    public int getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(int value) {
        weekStart = value;
    }

    int weekStart;

    /**
     * Defaults: occurs 0, end date DateTime.MinValue, interval -1 and week start 1.
     */
    protected CalendarRecurrencePattern() {
        occurs = 0;
        DateTime.MinValue.CloneTo(endDate);
        interval = -1;
        weekStart = 1;
    }

    CalendarRecurrencePattern(DateTime endDate) {
        this();
        endDate.CloneTo(this.endDate);
    }

    /**
     * Converts the Date with DateTime.fromJava, then reuses the DateTime constructor, so only the
     * end date changes from the defaults.
     */
    protected CalendarRecurrencePattern(Date endDate) {
        this(com.aspose.email.system.DateTime.fromJava(endDate));
    }

    protected CalendarRecurrencePattern(int occurs) {
        this();
        this.occurs = occurs;
    }

    /**
     * Chains through the end-date constructor, so occurs stays 0 and weekStart stays 1.
     */
    CalendarRecurrencePattern(DateTime endDate, int interval) {
        this(endDate.Clone());
        this.interval = interval;
    }

    protected CalendarRecurrencePattern(Date endDate, int interval) {
        this(com.aspose.email.system.DateTime.fromJava(endDate), interval);
    }

    /**
     * Chains through the count constructor, so the end date stays DateTime.MinValue.
     */
    protected CalendarRecurrencePattern(int occurs, int interval) {
        this(occurs);
        this.interval = interval;
    }
}
