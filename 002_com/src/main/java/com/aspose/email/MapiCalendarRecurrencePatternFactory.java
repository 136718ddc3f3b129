package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * Reads and writes the binary recurrence pattern of a calendar entry or a task
 * (the RecurrencePattern structure, followed for appointments by the appointment part).
 */
final class MapiCalendarRecurrencePatternFactory
{
    private static final int DAILY = 0x200A;
    private static final int WEEKLY = 0x200B;
    private static final int MONTHLY = 0x200C;
    private static final int YEARLY = 0x200D;

    // the end date of a recurrence without end (31 December 4500), in minutes since 1601
    private static final int NO_END_DATE = 1525252319;

    private MapiCalendarRecurrencePatternFactory()
    {
    }

    private static DateTime fromMinutes(int minutes)
    {
        return minutes == NO_END_DATE ? DateTime.MinValue.Clone() : new DateTime(1601, 1, 1).addMinutes(minutes);
    }

    private static int toMinutes(DateTime value)
    {
        if (DateTime.op_Equality(value, DateTime.MinValue))
        {
            return NO_END_DATE;
        }
        return (int) value.subtract(new DateTime(1601, 1, 1)).getTotalMinutes();
    }

    /**
     * Reads a recurrence pattern; the appointment part, when present, gives the start and end times and the exceptions.
     */
    static MapiCalendarRecurrencePattern fromBytes(byte[] data)
    {
        BinaryReader reader = new BinaryReader(new MemoryStream(data));
        try
        {
            reader.readUInt16(); // reader version
            reader.readUInt16(); // writer version
            int frequency = reader.readUInt16();
            int patternType = reader.readUInt16();
            int calendarType = reader.readUInt16();
            reader.readInt32(); // first date-time
            long period = reader.readUInt32();
            long slidingFlag = reader.readUInt32();

            MapiCalendarRecurrencePattern pattern;
            switch (frequency)
            {
                case DAILY:
                    pattern = new MapiCalendarDailyRecurrencePattern();
                    // the daily period is kept in minutes
                    period = period / (24 * 60);
                    break;
                case WEEKLY:
                    pattern = new MapiCalendarWeeklyRecurrencePattern();
                    break;
                case MONTHLY:
                case YEARLY:
                    pattern = patternType == 0x3 || patternType == 0xB
                            ? new MapiCalendarMonthlyNthRecurrencePattern()
                            : new MapiCalendarMonthlyRecurrencePattern();
                    pattern.setFrequency(frequency);
                    break;
                default:
                    throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
            }

            pattern.setPatternType(patternType);
            pattern.setCalendarType(calendarType);
            pattern.setPeriod(period);
            pattern.setSlidingFlag(slidingFlag != 0);
            pattern.readFrom(reader);
            pattern.setEndType(reader.readInt32());
            pattern.setOccurrenceCount(reader.readUInt32());
            pattern.setWeekStartDay(reader.readInt32());

            int deletedCount = reader.readInt32();
            for (int i = 0; i < deletedCount; i++)
            {
                pattern.getDeletedInstanceDateValues().addItem(fromMinutes(reader.readInt32()));
            }

            int modifiedCount = reader.readInt32();
            for (int i = 0; i < modifiedCount; i++)
            {
                pattern.getModifiedInstanceDateValues().addItem(fromMinutes(reader.readInt32()));
            }

            DateTime startDate = fromMinutes(reader.readInt32());
            DateTime endDate = fromMinutes(reader.readInt32());

            // the appointment part: versions, start and end time offsets and the exceptions
            if (reader.getStream().getLength() - reader.getStream().getPosition() >= 18)
            {
                reader.readInt32(); // reader version 2
                reader.readInt32(); // writer version 2
                int startTimeOffset = reader.readInt32();
                int endTimeOffset = reader.readInt32();
                startDate = startDate.addMinutes(startTimeOffset);
                if (DateTime.op_Inequality(endDate, DateTime.MinValue))
                {
                    endDate = endDate.addMinutes(endTimeOffset);
                }

                int exceptionCount = reader.readUInt16();
                for (int i = 0; i < exceptionCount; i++)
                {
                    pattern.getExceptions().addItem(new MapiCalendarExceptionInfo(reader));
                }
            }

            pattern.setStartDateValue(startDate);
            pattern.setEndDateValue(endDate);
            return pattern;
        }
        finally
        {
            reader.dispose();
        }
    }

    /**
     * Writes a recurrence pattern. The appointment part is written when the appointment's start is given;
     * its times are written in the time zone of the recurrence when one is given.
     */
    static byte[] toBytes(MapiCalendarRecurrencePattern pattern, DateTime startDate, DateTime endDate,
            DateTime appointmentStart, DateTime appointmentEnd, DateTime recurrenceStart, DateTime recurrenceEnd,
            MapiCalendarTimeZone timeZone, boolean allDay)
    {
        boolean appointment = DateTime.op_Inequality(appointmentStart, DateTime.MinValue);
        DateTime start = startDate;
        DateTime end = endDate;
        DateTime first = appointmentStart;
        DateTime last = appointmentEnd;
        if (timeZone != null && appointment)
        {
            start = timeZone.toLocalTime(start.Clone());
            if (DateTime.op_Inequality(end, DateTime.MinValue))
            {
                end = timeZone.toLocalTime(end.Clone());
            }
            first = timeZone.toLocalTime(first.Clone());
            last = timeZone.toLocalTime(last.Clone());
        }

        // the recurrence range, when given, bounds the instances
        if (DateTime.op_Inequality(recurrenceStart, DateTime.MinValue))
        {
            start = recurrenceStart;
        }
        if (DateTime.op_Inequality(recurrenceEnd, DateTime.MinValue))
        {
            end = recurrenceEnd;
        }

        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        try
        {
            int frequency = pattern.getFrequency();
            int startMinutes = toMinutes(start.getDate());
            long period = pattern.getPeriod();

            writer.writeUInt16(0x3004);
            writer.writeUInt16(0x3004);
            writer.writeUInt16(frequency);
            writer.writeUInt16(pattern.getPatternType());
            writer.writeUInt16(pattern.getCalendarType());
            writer.writeInt32(firstDateTime(pattern, start.getDate(), startMinutes));
            writer.writeUInt32(frequency == DAILY ? period * 24 * 60 : period);
            writer.writeInt32(pattern.getSlidingFlag() ? 1 : 0);
            writePatternFields(writer, pattern);
            writer.writeInt32(pattern.getEndType());
            writer.writeUInt32(pattern.getOccurrenceCount());
            writer.writeInt32(pattern.getWeekStartDay());

            writer.writeInt32(pattern.getDeletedInstanceDateValues().size());
            for (DateTime date : pattern.getDeletedInstanceDateValues())
            {
                writer.writeInt32(toMinutes(date.getDate()));
            }

            writer.writeInt32(pattern.getModifiedInstanceDateValues().size());
            for (DateTime date : pattern.getModifiedInstanceDateValues())
            {
                writer.writeInt32(toMinutes(date.getDate()));
            }

            writer.writeInt32(startMinutes);
            writer.writeInt32(DateTime.op_Equality(end, DateTime.MinValue) ? NO_END_DATE : toMinutes(end.getDate()));

            if (appointment)
            {
                int startTimeOffset = (int) first.subtract(first.getDate()).getTotalMinutes();
                writer.writeInt32(0x3006);
                writer.writeInt32(0x3009);
                writer.writeInt32(startTimeOffset);
                writer.writeInt32(startTimeOffset + (int) last.subtract(first).getTotalMinutes());

                // the exceptions' own data is kept in their attachments; here their times
                writer.writeUInt16(pattern.getExceptions().size());
                for (MapiCalendarExceptionInfo info : pattern.getExceptions())
                {
                    writer.writeInt32(toMinutes(info.getStartTimeValue()));
                    writer.writeInt32(toMinutes(info.getEndTimeValue()));
                    writer.writeInt32(toMinutes(info.getOriginalStartTimeValue()));
                    writer.writeUInt16(0);
                }
                writer.writeInt32(0); // reserved block 1
                for (int i = 0; i < pattern.getExceptions().size(); i++)
                {
                    // extended exception: a change highlight of no change, no reserved block, no overridden texts
                    writer.writeInt32(4);
                    writer.writeInt32(0);
                    writer.writeInt32(0);
                }
                writer.writeInt32(0); // reserved block 2
            }
            return stream.toArray();
        }
        finally
        {
            writer.dispose();
        }
    }

    /**
     * Builds the binary recurrence pattern of a task from the recurrence rule of its calendar component;
     * null when the component has no rule.
     */
    static byte[] buildFromAppointment(CalendarProperty component, MapiCalendarTimeZone timeZone,
            Iterable<DateTime> deletedDates, MapiTask task)
    {
        RecurrenceProperty rule = (RecurrenceProperty) component.getParameterValue(RecurrenceProperty.RECURRENCE_RULE);
        if (rule == null)
        {
            return null;
        }
        RecurrencePattern source = RecurrenceProperty.toRecurrencePattern(rule);
        DateTime start = DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)
                ? task.getStartDateTime() : task.getDueDateTime();

        MapiCalendarRecurrencePattern pattern;
        if (source instanceof DailyRecurrencePattern)
        {
            pattern = new MapiCalendarDailyRecurrencePattern();
            pattern.setPatternType(MapiCalendarRecurrencePatternType.Day);
        }
        else if (source instanceof WeeklyRecurrencePattern)
        {
            MapiCalendarWeeklyRecurrencePattern weekly = new MapiCalendarWeeklyRecurrencePattern();
            int[] days = ((WeeklyRecurrencePattern) source).getStartDays();
            int mask = 0;
            if (days != null)
            {
                for (int day : days)
                {
                    mask |= dayMask(day);
                }
            }
            weekly.setDayOfWeek(mask != 0 ? mask : 1 << start.getDayOfWeek());
            pattern = weekly;
            pattern.setPatternType(MapiCalendarRecurrencePatternType.Week);
        }
        else
        {
            boolean yearly = source instanceof YearlyRecurrencePattern;
            int day = yearly ? ((YearlyRecurrencePattern) source).getStartDay() : ((MonthlyRecurrencePattern) source).getStartDay();
            int position = yearly ? ((YearlyRecurrencePattern) source).getStartPosition() : ((MonthlyRecurrencePattern) source).getStartPosition();
            int offset = yearly ? ((YearlyRecurrencePattern) source).getStartOffset() : ((MonthlyRecurrencePattern) source).getStartOffset();
            MapiCalendarYearlyAndMonthlyRecurrencePattern monthly;
            if (day > 0 && position > 0)
            {
                monthly = new MapiCalendarMonthlyNthRecurrencePattern();
                monthly.setPatternType(MapiCalendarRecurrencePatternType.MonthNth);
                monthly.setDayOfWeek(dayMask(day));
                monthly.setPosition(position);
            }
            else
            {
                monthly = new MapiCalendarMonthlyRecurrencePattern();
                monthly.setPatternType(MapiCalendarRecurrencePatternType.Month);
                monthly.setDay(offset > 0 ? offset : start.getDay());
            }
            monthly.setFrequency(yearly ? YEARLY : MONTHLY);
            pattern = monthly;
        }
        int interval = source.getInterval() > 0 ? source.getInterval() : 1;
        pattern.setPeriod(source instanceof YearlyRecurrencePattern ? 12L * interval : interval);
        pattern.setWeekStartDay(source.getWeekStart() == 7 ? 0 : source.getWeekStart());

        DateTime end = source.getEndDateTime();
        if (source.getOccurs() > 0)
        {
            pattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
            pattern.setOccurrenceCount(source.getOccurs());
        }
        else if (DateTime.op_Inequality(end, DateTime.MinValue))
        {
            pattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterDate);
        }
        else
        {
            pattern.setEndType(MapiCalendarRecurrenceEndType.NeverEnd);
        }
        if (deletedDates != null)
        {
            for (DateTime date : deletedDates)
            {
                pattern.getDeletedInstanceDateValues().addItem(date);
            }
        }
        return toBytes(pattern, start, end, DateTime.MinValue.Clone(), DateTime.MinValue.Clone(),
                DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), timeZone, false);
    }

    // A day of the recurrence rule (Monday 1 to Sunday 7, any day 8, weekday 9, weekend day 10) as a day-of-week mask.
    private static int dayMask(int day)
    {
        switch (day)
        {
            case 7:
                return MapiCalendarDayOfWeek.Sunday;
            case 8:
                return 0x7F;
            case 9:
                return 0x3E;
            case 10:
                return 0x41;
            default:
                return 1 << day;
        }
    }

    // The first instance's offset the readers of the pattern count periods from.
    private static int firstDateTime(MapiCalendarRecurrencePattern pattern, DateTime startDate, int startMinutes)
    {
        long period = pattern.getPeriod();
        switch (pattern.getFrequency())
        {
            case DAILY:
                return period == 0 ? 0 : (int) (startMinutes % (period * 24 * 60));
            case WEEKLY:
            {
                // back to the first day of the week
                int back = (startDate.getDayOfWeek() - pattern.getWeekStartDay() + 7) % 7;
                int weekStart = startMinutes - back * 24 * 60;
                return period == 0 ? 0 : (int) (weekStart % (period * 7 * 24 * 60));
            }
            default:
            {
                // months from January 1601, counted modulo the period, as minutes
                int months = (startDate.getYear() - 1601) * 12 + startDate.getMonth() - 1;
                int firstMonths = period == 0 ? 0 : (int) (months % period);
                return toMinutes(new DateTime(1601, 1, 1).addMonths(firstMonths));
            }
        }
    }

    private static void writePatternFields(BinaryWriter writer, MapiCalendarRecurrencePattern pattern)
    {
        if (pattern instanceof MapiCalendarDailyRecurrencePattern)
        {
            if (pattern.getPatternType() == 0x1)
            {
                writer.writeInt32(((MapiCalendarDailyRecurrencePattern) pattern).getDayOfWeek());
            }
        }
        else if (pattern instanceof MapiCalendarWeeklyRecurrencePattern)
        {
            writer.writeInt32(((MapiCalendarWeeklyRecurrencePattern) pattern).getDayOfWeek());
        }
        else if (pattern instanceof MapiCalendarYearlyAndMonthlyRecurrencePattern)
        {
            MapiCalendarYearlyAndMonthlyRecurrencePattern monthly = (MapiCalendarYearlyAndMonthlyRecurrencePattern) pattern;
            if (pattern.getPatternType() == 0x3 || pattern.getPatternType() == 0xB)
            {
                writer.writeUInt32(monthly.getDayOfWeek());
                writer.writeUInt32(monthly.getPosition());
            }
            else
            {
                writer.writeUInt32(monthly.getDay());
            }
        }
    }
}
