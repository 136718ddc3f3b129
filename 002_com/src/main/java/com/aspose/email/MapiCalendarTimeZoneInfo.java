/*
 * Holds one time zone rule: three biases in minutes and the standard and daylight transition
 * rules. read and toBytes handle a full 66-byte record with version, size, flags, year and
 * reserved bytes. fromBytes and toCompactBytes handle a shorter 48-byte layout that has only the
 * biases and the two rules. toProperty builds a calendar zone component from the rule.
 * isDaylightTime lets MapiCalendarTimeZone pick the standard or daylight bias when it converts
 * times.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public final class MapiCalendarTimeZoneInfo
{
    /**
     * Bits from MapiCalendarTimeZoneFlags; read masks them to 0–65535, and toBytes writes them as
     * an unsigned 16-bit field.
     */
    private int timeZoneFlags;
    /**
     * In minutes; MapiCalendarTimeZone computes local = UTC − (bias + standardBias or
     * daylightBias), so bias -60 with daylightBias -60 gives UTC + 120 minutes in daylight time.
     */
    private int bias;
    private int standardBias;
    private int daylightBias;
    private int year;
    private MapiCalendarTimeZoneRule standardDate;
    private MapiCalendarTimeZoneRule daylightDate;
    
    public final int getTimeZoneFlags()
    {
        return timeZoneFlags;
    }
    
    public final void setTimeZoneFlags(int value)
    {
        timeZoneFlags = value;
    }
    
    public final int getYear()
    {
        return year;
    }
    
    public final void setYear(int value)
    {
        year = value;
    }
    
    public final int getBias()
    {
        return bias;
    }
    
    public final void setBias(int value)
    {
        bias = value;
    }
    
    public final int getStandardBias()
    {
        return standardBias;
    }
    
    public final void setStandardBias(int value)
    {
        standardBias = value;
    }
    
    public final int getDaylightBias()
    {
        return daylightBias;
    }
    
    public final void setDaylightBias(int value)
    {
        daylightBias = value;
    }
    
    public final MapiCalendarTimeZoneRule getStandardDate()
    {
        return standardDate;
    }
    
    public final void setStandardDate(MapiCalendarTimeZoneRule value)
    {
        standardDate = value;
    }
    
    public final MapiCalendarTimeZoneRule getDaylightDate()
    {
        return daylightDate;
    }
    
    public final void setDaylightDate(MapiCalendarTimeZoneRule value)
    {
        daylightDate = value;
    }

    /**
     * Parses the 48-byte layout that toCompactBytes writes; flags and year are not in it and stay
     * 0, and any bytes after the first 48 are ignored.
     */
    static MapiCalendarTimeZoneInfo fromBytes(byte[] bytes)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (bytes.length < 48) // 3 biases + 2 x (2-byte field + 16-byte SYSTEMTIME)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        final MapiCalendarTimeZoneInfo timeZoneInfo = new MapiCalendarTimeZoneInfo();
        BinaryReader reader = new BinaryReader(new MemoryStream(bytes));

        try
        {
            timeZoneInfo.bias = reader.readInt32();
            timeZoneInfo.standardBias = reader.readInt32();
            timeZoneInfo.daylightBias = reader.readInt32();

            // This is the 2-byte year field that toCompactBytes writes ahead of each SYSTEMTIME;
            // the rule's own year is read from inside the SYSTEMTIME instead.
            reader.readInt16(); // discard
            MapiCalendarTimeZoneRule stdRule = MapiCalendarTimeZoneRule.read(reader);
            timeZoneInfo.standardDate = stdRule;

            reader.readInt16(); // discard
            MapiCalendarTimeZoneRule daylightRule = MapiCalendarTimeZoneRule.read(reader);
            timeZoneInfo.daylightDate = daylightRule;
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }

        return timeZoneInfo;
    }

    /**
     * Reads one full record at the reader's current position and leaves the reader just after it.
     * MapiCalendarTimeZone.fromBytes calls it once for each counted rule.
     */
    static MapiCalendarTimeZoneInfo read(BinaryReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (reader.getStream().getLength() - reader.getStream().getPosition() < 66) // 4 + flags + year + 14 reserved + 3 biases + 2 x 16-byte SYSTEMTIME
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        // These are the two version bytes and the 16-bit size that toBytes writes ahead of each
        // record.
        reader.readBytes(4); // discard rgb[4]
        MapiCalendarTimeZoneInfo timeZoneInfo = new MapiCalendarTimeZoneInfo();

        timeZoneInfo.timeZoneFlags = reader.readInt16() & 0xffff;
        // Read as signed, unlike the masked flags, so values above 32767 come back negative.
        timeZoneInfo.year = reader.readInt16();

        reader.readBytes(14); // discard reserved[14]

        timeZoneInfo.bias = reader.readInt32();
        timeZoneInfo.standardBias = reader.readInt32();
        timeZoneInfo.daylightBias = reader.readInt32();

        timeZoneInfo.standardDate = MapiCalendarTimeZoneRule.read(reader);
        timeZoneInfo.daylightDate = MapiCalendarTimeZoneRule.read(reader);

        return timeZoneInfo;
    }

    /**
     * Builds the daylight group and the standard group, then wraps them in a zone record with
     * daylight first. Both rules must be set, because their dates and recurrences are read without
     * null checks.
     */
    ZoneRecord toProperty()
    {
        HeaderCollection standardGroup = new HeaderCollection();
        standardGroup.addHeader(new TimestampProperty(this.standardDate.toDateTime().toString(StringDecoder.decode(new byte[] {}))));
        standardGroup.addHeader(new SummaryProperty(StringDecoder.decode(new byte[] {})));
        // Offsets are negated minutes turned into milliseconds: bias -60 + daylightBias -60 gives
        // -60000 × -120 = 7,200,000 ms, or +2 hours. The daylight group below lists the same two
        // offsets in swapped order.
        standardGroup.addHeader(new AddressProperty(new UtcOffset(-60000 * (this.bias + this.daylightBias)))); // minutes to milliseconds
        standardGroup.addHeader(new AddressListProperty(new UtcOffset(-60000 * (this.bias + this.standardBias)))); // minutes to milliseconds
        standardGroup.addHeader(this.standardDate.toRecurrence());
        PriorityProperty standardProperty = new PriorityProperty(standardGroup);

        HeaderCollection daylightGroup = new HeaderCollection();
        daylightGroup.addHeader(new TimestampProperty(this.daylightDate.toDateTime().toString(StringDecoder.decode(new byte[] {}))));
        daylightGroup.addHeader(new SummaryProperty(StringDecoder.decode(new byte[] {})));
        daylightGroup.addHeader(new AddressProperty(new UtcOffset(-60000 * (this.bias + this.standardBias)))); // minutes to milliseconds
        daylightGroup.addHeader(new AddressListProperty(new UtcOffset(-60000 * (this.bias + this.daylightBias)))); // minutes to milliseconds
        daylightGroup.addHeader(this.daylightDate.toRecurrence());
        KeyedProperty daylightProperty = new KeyedProperty(daylightGroup);

        ItemList zoneComponents = new ItemList();
        zoneComponents.add(daylightProperty);
        zoneComponents.add(standardProperty);

        ZoneRecord zoneProperty = new ZoneRecord(zoneComponents);
        return zoneProperty;
    }

    /**
         Returns a value indicating whether the time is within daylight saving time.
      */
    final boolean isDaylightTime(DateTime candidate)
    {
        // Both transitions are computed for the candidate's own year, so the test works for rules
        // in either order within a year.
        DateTime standardDate = this.getStandardDate().toDateTimeForYear(candidate.getYear()).Clone();
        DateTime daylightDate = this.getDaylightDate().toDateTimeForYear(candidate.getYear()).Clone();
        boolean daylightEnd = DateTime.op_GreaterThanOrEqual(standardDate, daylightDate);

        boolean toStandard = DateTime.op_GreaterThan(candidate, standardDate);
        boolean toDaylight = DateTime.op_GreaterThan(candidate, daylightDate);

        // If the candidate lies between the two transitions, the result is daylightEnd. Example:
        // daylight starts in March and ends in October; a July date gives true, and December gives
        // false. A candidate exactly at a transition counts as before it, because the comparisons
        // are strict.
        return (toStandard != toDaylight) ? daylightEnd : !daylightEnd;
    }

    byte[] toBytes()
    {
        MemoryStream stream = new MemoryStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(stream);

            // TZRULE version, current version is 2.1
            writer.writeByte((byte)2);
            writer.writeByte((byte)1);

            // 62 is the byte count after this field: 2 for flags, 2 for year, 14 reserved, 12 for
            // the biases and 32 for the two SYSTEMTIMEs. That makes 66 bytes in all, the size read
            // requires.
            writer.writeUInt16(62);

            writer.writeUInt16(this.getTimeZoneFlags());
            writer.writeUInt16(this.getYear());
            writer.writeBytes(new byte[14]); // reserved

            writer.writeInt32(this.getBias());
            writer.writeInt32(this.getStandardBias());
            writer.writeInt32(this.getDaylightBias());

            // A missing rule is written as 16 zero bytes, so the record length never changes.
            writer.writeBytes((this.getStandardDate() != null)
                                  ? this.getStandardDate().toBytes()
                                  : new byte[16]);
            writer.writeBytes((this.getDaylightDate() != null)
                                  ? this.getDaylightDate().toBytes()
                                  : new byte[16]);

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

    /**
     * Writes straight into a fixed 48-byte array and returns that array, matching the layout
     * fromBytes reads. Unlike toBytes, it needs both rules to be non-null.
     */
    byte[] toCompactBytes()
    {
        byte[] bytes = new byte[48];
        MemoryStream ms = new MemoryStream(bytes);

        try
        {
            BinaryWriter writer = new BinaryWriter(ms);
            try
            {
                writer.writeInt32(this.getBias());
                writer.writeInt32(this.getStandardBias());
                writer.writeInt32(this.getDaylightBias());

                writer.writeUInt16(getStandardDate().getYear());
                writer.writeBytes(getStandardDate().toBytes());

                writer.writeUInt16(getDaylightDate().getYear());
                writer.writeBytes(getDaylightDate().toBytes());
            }
            finally
            {
                if (writer != null)
                {
                    writer.dispose();
                }
            }
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }

        return bytes;
    }
}
