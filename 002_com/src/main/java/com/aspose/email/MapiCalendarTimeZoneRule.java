package com.aspose.email;

import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

public final class MapiCalendarTimeZoneRule
{
    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendarTimeZoneRule" /> class.
    /// </summary>
    public MapiCalendarTimeZoneRule()
    {
        this.month = 0;
        this.position = 0;
        this.dayOfWeek = 0;
        this.hour = 0;
        this.minute = 0;
        this.seconds = 0;
        this.milliseconds = 0;
    }

    /// <summary>
    /// Gets or sets the year number.
    /// </summary>
    /// <value>The year.</value>
    private int year;
    public final int getYear()
    {
        return year;
    }

    public final void setYear(int value)
    {
        year = value;
    }

    /// <summary>
    /// Gets or sets the month number.
    /// </summary>
    /// <value>The month.</value>
    private int month;
    public final int getMonth()
    {
        return month;
    }

    public final void setMonth(int value)
    {
        month = value;
    }

    /// <summary>
    /// Gets or sets the day of week.
    /// </summary>
    /// <value>The day of week.</value>
    private int dayOfWeek;
    public final int getDayOfWeek()
    {
        return dayOfWeek;
    }

    public final void setDayOfWeek(int value)
    {
        dayOfWeek = value;
    }

    /// <summary>
    /// Gets or sets the position of the day in the month.
    /// </summary>
    /// <value>The position.</value>
    private int position;
    public final int getPosition()
    {
        return position;
    }

    public final void setPosition(int value)
    {
        position = value;
    }

    /// <summary>
    /// Gets or sets the hour.
    /// </summary>
    /// <value>The hour.</value>
    private int hour;
    public final int getHour()
    {
        return hour;
    }

    public final void setHour(int value)
    {
        hour = value;
    }

    /// <summary>
    /// Gets or sets the minute.
    /// </summary>
    /// <value>The minute.</value>
    private int minute;
    public final int getMinute()
    {
        return minute;
    }

    public final void setMinute(int value)
    {
        minute = value;
    }

    /// <summary>
    /// Gets or sets the seconds.
    /// </summary>
    /// <value>The seconds.</value>
    private int seconds;
    public final int getSeconds()
    {
        return seconds;
    }

    public final void setSeconds(int value)
    {
        seconds = value;
    }

    /// <summary>
    /// Gets or sets the milliseconds.
    /// </summary>
    /// <value>The milliseconds.</value>
    private int milliseconds;
    public final int getMilliseconds()
    {
        return milliseconds;
    }

    public final void setMilliseconds(int value)
    {
        milliseconds = value;
    }

    /// <summary>
    /// Gets a <see cref="System.DateTime" /> representing this instance.
    /// </summary>
    /// <value>The date.</value>
    public final Date getDate()
    {
        return DateTime.toJava(toDateTime());
    }

    /// <summary>
    /// Converts to <see cref="System.DateTime" />.
    /// </summary>
    /// <returns>System.DateTime.</returns>
    DateTime toDateTime()
    {
        return toDateTimeForYear((this.year & 0xffff));
    }

    /// <summary>
    /// Reads a SystemTime.
    /// </summary>
    /// <param name="reader">The BinaryReader from which to read.</param>
    static MapiCalendarTimeZoneRule read(BinaryReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (reader.getStream().getLength() - reader.getStream().getPosition() < 16) // 16bytes for SYSTEMTIME
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        MapiCalendarTimeZoneRule sysTime = new MapiCalendarTimeZoneRule();
        sysTime.year = reader.readInt16();
        sysTime.month = reader.readInt16();
        sysTime.dayOfWeek = reader.readInt16() & 0xffff;
        sysTime.position = reader.readInt16() & 0xffff;
        sysTime.hour = reader.readInt16();
        sysTime.minute = reader.readInt16();
        sysTime.seconds = reader.readInt16();
        sysTime.milliseconds = reader.readInt16();

        return sysTime;
    }

    /// <summary>
    /// Converts to a byte array.
    /// </summary>
    /// <returns>The byte array representing this SystemTime.</returns>
    byte[] toBytes()
    {
        MemoryStream stream = new MemoryStream();

        try
        {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeUInt16(this.getYear());
            writer.writeUInt16(this.getMonth());
            writer.writeUInt16(this.getDayOfWeek());
            writer.writeUInt16(this.getPosition() != 0 ? this.getPosition() : 1);

            writer.writeUInt16(this.getHour());
            writer.writeUInt16(this.getMinute());
            writer.writeUInt16(this.getSeconds());
            writer.writeUInt16(this.getMilliseconds());

            writer.flush();
            return stream.toArray();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /// <summary>
    /// Converts to a RECURRENCE property.
    /// </summary>
    /// <returns>RECURRENCE property.</returns>
    RecurrenceProperty toRecurrence()
    {
        String weekday;
        switch (this.dayOfWeek)
        {
            case 1:
                weekday = "";
                break;
            case 2:
                weekday = "";
                break;
            case 3:
                weekday = "";
                break;
            case 4:
                weekday = "";
                break;
            case 5:
                weekday = "";
                break;
            case 6:
                weekday = "";
                break;
            default:
                weekday = "";
                break;
        }

        String code = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {this.position, weekday, this.month});
        return new RecurrenceProperty(new ParameterizedHeader(code));
    }

    DateTime toDateTimeForYear(int year)
    {
        DateTime baseDate = new DateTime((year < 1601) ? 1601 : year, (this.month & 0xffff) == 0 ? 1 : this.month & 0xffff, 1,
                                          this.hour, this.minute, this.seconds, this.milliseconds);

        int dayDifference = this.dayOfWeek - baseDate.getDayOfWeek();
        if (dayDifference < 0)
            dayDifference += 7;

        int firstOccurrence = dayDifference + (7 * (this.position - 1));
        int daysInMonth = DateTime.daysInMonth(baseDate.getYear(), baseDate.getMonth());

        return baseDate.addDays(firstOccurrence - 7 * (int)Math.floor((float)firstOccurrence / daysInMonth));
    }
}
