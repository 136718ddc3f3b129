package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * 
 * Represents recurring pattern of a calendar entry, which occurs every n'th month (or every n'th year) on a day of the month or on the n'th week day of the month.
 * 
 */
public abstract class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern
{
    // the number of months between occurrences
    private long period;
    // the day of the month (month patterns)
    private long day;
    // the days of week (n'th week day patterns)
    private long dayOfWeek;
    // the week of the month, 5 for the last one (n'th week day patterns)
    private long position;

    @Override
    public long getPeriod()
    {
        return period;
    }

    @Override
    public void setPeriod(long value)
    {
        period = value;
    }

    /**
     * Gets the day of the month on which the entry occurs.
     */
    public final long getDay()
    {
        return day;
    }

    public final void setDay(long value)
    {
        day = value;
    }

    /**
     * Gets the days of week on which the entry occurs (n'th week day patterns).
     */
    public final long getDayOfWeek()
    {
        return dayOfWeek;
    }

    public final void setDayOfWeek(long value)
    {
        dayOfWeek = value;
    }

    /**
     * Gets the week of the month in which the entry occurs; 5 is the last week (n'th week day patterns).
     */
    public final long getPosition()
    {
        return position;
    }

    public final void setPosition(long value)
    {
        position = value;
    }

    // yearly patterns are written with the yearly frequency
    private boolean isYearly()
    {
        return getFrequency() == 0x200D;
    }

    // the n'th week day pattern types: MonthNth and HjMonthNth
    private boolean isNthPattern()
    {
        return getPatternType() == 0x3 || getPatternType() == 0xB;
    }

    // the period in minutes, counting the shortest month
    @Override
    int getInterval()
    {
        return (int) period * 28 * 24 * 60;
    }

    @Override
    void readFrom(BinaryReader reader)
    {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[] {}));

        if (isNthPattern())
        {
            this.dayOfWeek = reader.readUInt32();
            this.position = reader.readUInt32();
        }
        else
        {
            this.day = reader.readUInt32();
        }
    }

    @Override
    ParameterizedHeader createRecord()
    {
        ParameterizedHeader rule = new ParameterizedHeader(isYearly() ? ParameterizedHeader.sharedKeyG : ParameterizedHeader.sharedKeyF,
                (int) (this.getOccurrenceCount() & 0xffffffffL));
        rule.setComment(RecurrenceRule.toDayCode(this.getWeekStartDay()));
        rule.setRevision((int) ((isYearly() ? this.period / 12 : this.period) & 0xffffffffL));

        if (isYearly())
        {
            rule.getRules().addItem(this.getStartDateValue().getMonth());
        }

        if (!isNthPattern())
        {
            // the MonthEnd pattern types (MonthEnd, HjMonthEnd) occur on the last day of the month
            rule.getAttachmentList().addItem(getPatternType() == 0x4 || getPatternType() == 0xC ? -1 : (int) this.day);
            return rule;
        }

        if (this.position > 0)
        {
            rule.getFlags().addItem(this.position == 5 ? -1 : (int) this.position);
        }

        if ((this.dayOfWeek & 1) > 0)
        {
            rule.getOptionalParams().add(PeriodCode.FIRST_MARK);
        }

        if ((this.dayOfWeek & 2) > 0)
        {
            rule.getOptionalParams().add(PeriodCode.SECOND_MARK);
        }

        if ((this.dayOfWeek & 4) > 0)
        {
            rule.getOptionalParams().add(PeriodCode.THIRD_MARK);
        }

        if ((this.dayOfWeek & 8) > 0)
        {
            rule.getOptionalParams().add(PeriodCode.FOURTH_MARK);
        }

        if ((this.dayOfWeek & 16) > 0)
        {
            rule.getOptionalParams().add(PeriodCode.FIFTH_MARK);
        }

        if ((this.dayOfWeek & 32) > 0)
        {
            rule.getOptionalParams().add(PeriodCode.SIXTH_MARK);
        }

        if ((this.dayOfWeek & 64) > 0)
        {
            rule.getOptionalParams().add(PeriodCode.SEVENTH_MARK);
        }

        return rule;
    }
}
