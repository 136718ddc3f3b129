package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * 
 * Represents an abstract recurring pattern of a calendar entry.
 * 
 */
public abstract class MapiCalendarRecurrencePattern {
    /**
     * Gets start date of the recurring pattern.
     * 
     * @return The returned value is of type {@link java.util.Date}.
     * 
     */
    public final java.util.Date getStartDate() {
        return DateTime.toJava(getStartDateValue());
    }

    DateTime getStartDateValue() {
        return this.startDate;
    }

    /**
     * Sets start date of the recurring pattern
     * 
     * @param value The value to be set which is of type . 
     * 
     */
    public final void setStartDate(java.util.Date value) {
        setStartDateValue(DateTime.fromJava(value));
    }

    void setStartDateValue(DateTime value) {
        value.CloneTo(this.startDate);
    }

    private DateTime startDate = new DateTime();

    /**
     * Gets end date of the recurring pattern.
     * 
     * @return The returned value is of type {@link java.util.Date}.
     * 
     */
    public final java.util.Date getEndDate() {
        return DateTime.toJava(getEndDateValue());
    }

    DateTime getEndDateValue() {
        return this.endDate;
    }

    /**
     * Sets end date of the recurring pattern.
     * 
     * @param value The value to be set which is of type . 
     * 
     */
    public final void setEndDate(java.util.Date value) {
        setEndDateValue(DateTime.fromJava(value));
    }

    void setEndDateValue(DateTime value) {
        value.CloneTo(this.endDate);
    }

    private DateTime endDate = new DateTime();

    /**
     * Gets period in certain units defined in recurring pattern.
     */
    public abstract long getPeriod();

    /**
     * Sets period in certain units defined in recurring pattern.
     * 
     * @param value The value to be set which is of type long. 
     */
    public abstract void setPeriod(long value);

    private int frequency;

    public int getFrequency() {
        return frequency;
    }

    protected final void setFrequency(int value) {
        this.frequency = value;
    }

    /**
     * Gets starting day index for the week in the calendar.
     */
    public final int getWeekStartDay() {
        return this.weekStartDay;
    }

    /**
     * Sets starting day index for the week in the calendar.
     * 
     * @param value The value to be set which is of type int. 
     */
    public final void setWeekStartDay(int value) {
        this.weekStartDay = value;
    }

    private int weekStartDay;

    /**
     * Gets number of occurrences defined in pattern.
     */
    public final long getOccurrenceCount() {
        return this.occurrenceCount;
    }

    /**
     * Sets number of occurrences defined in pattern.
     * 
     * @param value The value to be set which is of type long. 
     */
    public final void setOccurrenceCount(long value) {
        this.occurrenceCount = value;
    }

    private long occurrenceCount;

    /**
     * Gets or sets type of recurring pattern.
     * 
     * @see MapiCalendarRecurrencePatternType
     */
    public final int getPatternType() {
        return this.patternType;
    }

    /**
     * Sets type of recurring pattern.
     * 
     * @param value The value to be set which is of type int. 
     * 
     * @see MapiCalendarRecurrencePatternType
     */
    public final void setPatternType(int value) {
        this.patternType = value;
    }

    private int patternType;

    /**
     * Gets calendar type.
     * 
     * @see MapiCalendarRecurrenceCalendarType
     */
    public final int getCalendarType() {
        return this.calendarType;
    }

    /**
     * Sets  calendar type.
     * 
     * @param value The value to be set which is of type int. 
     * 
     * @see MapiCalendarRecurrenceCalendarType
     */
    public final void setCalendarType(int value) {
        this.calendarType = value;
    }

    private int calendarType;

    /**
     * Gets end type.
     * 
     * @see MapiCalendarRecurrenceEndType
     */
    public final int getEndType() {
        return this.endType;
    }

    /**
     * Sets end type.
     * 
     * @param value The value to be set which is of type int. 
     * 
     * @see MapiCalendarRecurrenceEndType
     */
    public final void setEndType(int value) {
        this.endType = value;
    }

    private int endType;

    abstract int getInterval();

    /**
     * Gets sliding flag defined in recurring pattern.
     */
    public final boolean getSlidingFlag() {
        return this.slidingFlag;
    }

    public final void setSlidingFlag(boolean value) {
        this.slidingFlag = value;
    }

    private boolean slidingFlag;

    /**
     * Gets collection of exceptions in recurring pattern.
     */
    public final IGenericList<MapiCalendarExceptionInfo> getExceptions() {
        return exceptions;
    }

    private final IGenericList<MapiCalendarExceptionInfo> exceptions = new List<MapiCalendarExceptionInfo>();

    /**
     * Gets collection of deleted instances in recurring pattern.
     * 
     * @return The returned value is of type {@link IGenericList}&lt;{@link java.util.Date}&gt;.
     * 
     */
    public IGenericList<java.util.Date> getDeletedInstanceDates() {
        return new DateTimeListWrapper(deletedInstanceDates);
    }

    IGenericList<DateTime> getDeletedInstanceDateValues() {
        return deletedInstanceDates;
    }

    private final IGenericList<DateTime> deletedInstanceDates = new List<DateTime>();

    public IGenericList<java.util.Date> getModifiedInstanceDates() {
        return new DateTimeListWrapper(modifiedInstanceDates);
    }

    IGenericList<DateTime> getModifiedInstanceDateValues() {
        return modifiedInstanceDates;
    }

    private final IGenericList<DateTime> modifiedInstanceDates = new List<DateTime>();

    abstract void readFrom(BinaryReader reader);

    abstract ParameterizedHeader createRecord();
}
