package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
    Represents a specification for a time zone.
*/
public final class MapiCalendarTimeZone
{
    private String keyName;
    private MapiCalendarTimeZoneInfoCollection timeZoneRules;

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
    /// </summary>
    public MapiCalendarTimeZone()
    {
        this.timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
    }

    /// <summary>
    /// Not supported; always throws <see cref="NotImplementedException" />.
    /// </summary>
    /// <param name="timeZone">The time zone.</param>
    public MapiCalendarTimeZone(CharsetLookup timeZone)
    {
        throw new NotImplementedException();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
    /// </summary>
    /// <param name="keyName">The key name of the time zone.</param>
    public MapiCalendarTimeZone(String keyName)
    {
        this(keyName, new Date());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
    /// </summary>
    /// <param name="keyName">The key name of the time zone.</param>
    /// <param name="startDate">The start date of the first time zone rule.</param>
    public MapiCalendarTimeZone(String keyName, Date startDate)
    {
        this.timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
        this.keyName = keyName;
        
        CharsetEntry timeZone = CharsetLookup.findZoneOrCreate(keyName);
        if (timeZone == null)
        {
            return;
        }

        // build latest time zone definition
        ZoneRecord zoneProperty = AppointmentCalendarConverter.buildTimeZoneComponent(timeZone, DateTime.fromJava(startDate));
        TimeZoneInfo zone = new TimeZoneInfo(zoneProperty);

        int bias = zone.getBias() / 60000; // milliseconds to minutes
        PriorityProperty mapiStandardGroup = (zoneProperty == null ? null : (PriorityProperty)zoneProperty.getZone().getItem(StringDecoder.decode(new byte[] {})));
        KeyedProperty mapiDaylightGroup = (zoneProperty == null ? null : (KeyedProperty)zoneProperty.getZone().getItem(StringDecoder.decode(new byte[] {})));

        MapiCalendarTimeZoneInfo mapiTimeZoneInfo = new MapiCalendarTimeZoneInfo();
        mapiTimeZoneInfo.setTimeZoneFlags(2);
        mapiTimeZoneInfo.setYear(1601);
        mapiTimeZoneInfo.setBias(-bias);
        mapiTimeZoneInfo.setStandardBias(mapiStandardGroup == null ? 0 : bias - ((int)mapiStandardGroup.getEndOffset().getAddressList().getMilliseconds() / 60000));
        mapiTimeZoneInfo.setDaylightBias(mapiDaylightGroup == null ? 0 : (int)(mapiDaylightGroup.getStartOffset().getAddress().getMilliseconds() - mapiDaylightGroup.getEndOffset().getAddressList().getMilliseconds()) / 60000);
        mapiTimeZoneInfo.setStandardDate(MapiMessage.toTimeZoneRule(mapiStandardGroup));
        mapiTimeZoneInfo.setDaylightDate(MapiMessage.toTimeZoneRule(mapiDaylightGroup));

        this.getTimeZoneRules().addItem(mapiTimeZoneInfo);
    }

    /**
        Gets the key name of the time zone.
    */
    public final String getKeyName()
    {
        return keyName;
    }

    /// <summary>
    /// Sets the key name of the time zone.
    /// </summary>
    public final void setKeyName(String value)
    {
        keyName = value;
    }

    /**
        Gets a list of valid time zone rules for this specification.
    */
    public final MapiCalendarTimeZoneInfoCollection getTimeZoneRules()
    {
        return timeZoneRules;
    }

    /// <summary>
    /// Sets the list of time zone rules.
    /// </summary>
    /// <value>The time zone rules.</value>
    public final void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value)
    {
        timeZoneRules = value;
    }

    static MapiCalendarTimeZone fromInfoBytes(byte[] infoBytes)
    {
        MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();

        timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.fromBytes(infoBytes));

        return timeZone;
    }

    static MapiCalendarTimeZone fromBytes(byte[] timeZoneBytes)
    {
        if (timeZoneBytes == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();

        BinaryReader reader = new BinaryReader(new MemoryStream(timeZoneBytes));

        try
        {
            reader.readBytes(2);
            int rgbSize2Position = ((reader.readInt16() & 0xffff) + 4);

            reader.readBytes(2);
            int nChars = reader.readInt16() & 0xffff;
            timeZone.keyName = EncodingProvider.getUnicode().decode(reader.readBytes(nChars * 2));
            timeZone.keyName = StringUtils.isNullOrEmpty(timeZone.keyName)
                                   ? StringDecoder.decode(new byte[] {})
                                   : timeZone.keyName;

            reader.getStream().setPosition(rgbSize2Position - 2);
            int count = reader.readInt16() & 0xffff;

            while (count > 0)
            {
                timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.read(reader));
                count--;
            }
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }

        return timeZone;
    }

    /**
        Adds the time zone property to the vCalendar.
    
        @param vCalendar The calendar to add the zone property to.
    */
    final void addTimeZoneProperty(VCalendar vCalendar)
    {
        if (timeZoneRules == null || timeZoneRules.size() < 1)
        {
            return;
        }

        // check if a time zone component with the same key name already exists
        ItemList zoneComponents = vCalendar.getComponentsByName(ZoneRecord.ZONE_KIND);
        if (zoneComponents != null && zoneComponents.size() > 0)
        {
            for (Object val : zoneComponents)
            {
                ZoneRecord zoneComponent = CastHelper.cast((CalendarProperty)val, ZoneRecord.class);
                if (zoneComponent == null)
                {
                    continue;
                }

                if (StringUtils.isMatch(zoneComponent.getFormat().getValue(), keyName, (short)5))
                {
                    return;
                }
            }
        }

        ZoneRecord zone = timeZoneRules.get_Item(0).toProperty();
        String zoneName = StringUtils.isNullOrEmpty(keyName)
                              ? StringDecoder.decode(new byte[] {})
                              : keyName;
        zone.getParameters().addHeader(new TextValue(zoneName));
        vCalendar.getComponents().add(zone);
    }

    /**
        Converts the current list of zone rules to a byte array.
    */
    final byte[] toBytes()
    {
        MemoryStream ms = new MemoryStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(ms);

            // TZRULE version, current version is 2.1
            writer.writeByte((byte)2);
            writer.writeByte((byte)1);

            String name = getKeyName() == null ? "" : getKeyName();
            byte[] temp = EncodingProvider.getUnicode().encode(name);
            writer.writeUInt16(temp.length + 6);

            writer.writeUInt16(2);

            writer.writeUInt16(name.length());

            // key name
            writer.writeBytes(temp);

            writer.writeUInt16(getTimeZoneRules().size());

            for (MapiCalendarTimeZoneInfo tzi : getTimeZoneRules())
            {
                writer.writeBytes(tzi.toBytes());
            }

            writer.flush();
            return ms.toArray();
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }

    /**
        Converts a Coordinated Universal Time (UTC) to a local date and time.
    
        @param utcDateTime The UTC date and time.
    */
    final DateTime toLocalTime(DateTime utcDateTime)
    {
        if (timeZoneRules == null || timeZoneRules.size() < 1)
        {
            return utcDateTime;
        }
        
        MapiCalendarTimeZoneInfo tzi = timeZoneRules.get_Item(0);
        DateTime utc = utcDateTime.toUniversalTime().Clone();
        DateTime aux = new DateTime(utc.getTicks(), 2L);
        
        if (tzi.isDaylightTime(aux.Clone()))
        {
            return aux.addMinutes(-tzi.getBias() - tzi.getDaylightBias());
        }
        else if (DateTime.op_Inequality(utcDateTime, DateTime.MinValue))
        {
            return aux.addMinutes(-tzi.getBias() - tzi.getStandardBias());
        }
        else
            return utcDateTime;
    }

    /**
        Converts a local date and time to a Coordinated Universal Time (UTC).
    
        @param localDateTime The local date and time.
    */
    final DateTime toUniversalTime(DateTime localDateTime)
    {
        if (localDateTime.getKind() == 1 ||
            timeZoneRules == null || timeZoneRules.size() < 1)
        {
            return localDateTime;
        }

        MapiCalendarTimeZoneInfo tzi = timeZoneRules.get_Item(0);

        if (tzi.isDaylightTime(localDateTime.Clone()))
        {
            localDateTime.addMinutes(tzi.getBias() + tzi.getDaylightBias()).CloneTo(localDateTime);
        }
        else if (DateTime.op_Inequality(localDateTime, DateTime.MinValue))
        {
            localDateTime.addMinutes(tzi.getBias() + tzi.getStandardBias()).CloneTo(localDateTime);
        }

        DateTime.specifyKind(localDateTime.Clone(), 1L).CloneTo(localDateTime);
        return localDateTime;
    }
}
