/*
 * A weekly recurrence pattern. readFrom loads a bitmask of weekdays, and createRecord turns the
 * period, the occurrence count, the week start day and each set bit of that mask into a recurrence
 * header. getInterval gives the period's length in minutes.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{
    private long period;
    private int dayOfWeek;
    
    public MapiCalendarWeeklyRecurrencePattern()
    {
        setFrequency(8203);
    }

    @Override
    int getInterval()
    {
        // 10,080 minutes per week times the period, so a period of 2 gives 20,160. The period is
        // cast to int first.
        return 60 * 24 * 7 * (int)period;
    }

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

    public final int getDayOfWeek()
    {
        return dayOfWeek;
    }
    
    public final void setDayOfWeek(int value)
    {
        dayOfWeek = value;
    }
    
    @Override
    void readFrom(BinaryReader reader)
    {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
        
        // Reads one byte of weekday mask, then skips 3 padding bytes, so the reader always
        // advances 4 bytes.
        this.dayOfWeek = reader.readByte() & 0xff;
        reader.readBytes(3); // padding
    }
    
    @Override
    ParameterizedHeader createRecord()
    {
        ParameterizedHeader rule = new ParameterizedHeader(ParameterizedHeader.sharedKeyE, (int)(this.getOccurrenceCount() & 0xffffffffL));
        rule.setComment(RecurrenceRule.toDayCode(this.getWeekStartDay()));
        rule.setRevision((int)(this.period & 0xffffffffL));

        // Bits 0 to 6 each add one mark, in bit order; a mask of 0x22 adds SECOND_MARK and then
        // SIXTH_MARK. Bits above 6 are ignored.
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
