package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;

/**
 * A time zone of the zone data: its identifier, names and the entries (offsets and rules) of its periods.
 * Times are converted with the JDK's rules of the zone of the same identifier; a zone the JDK does not
 * know keeps the fixed offset of its last entry.
 */
class CharsetEntry
{
    // ticks (100 ns) from 0001-01-01 to 1970-01-01
    private static final long EPOCH_TICKS = 621355968000000000L;

    private String id;
    private String name;
    private String shortName;
    private String source;
    private int lineNumber;
    private final List<TimeZoneData> entries = new List<TimeZoneData>();

    /** The identifier of the zone. */
    String getValue()
    {
        return id;
    }

    /** The display name of the zone. */
    String getName()
    {
        return name;
    }

    /** The short name of the zone. */
    String getLabel()
    {
        return shortName;
    }

    /** The line of the zone data the zone starts at. */
    int getCount()
    {
        return lineNumber;
    }

    /** The entries of the zone, in the order of their periods. */
    List<TimeZoneData> getItems()
    {
        return entries;
    }

    final String getId()
    {
        return getValue();
    }

    final void setId(String value)
    {
        id = value;
    }

    final void setName(String value)
    {
        name = value;
    }

    final void setShortName(String value)
    {
        shortName = value;
    }

    final String getSource()
    {
        return source;
    }

    final void setSource(String value)
    {
        source = value;
    }

    final int getLineNumber()
    {
        return getCount();
    }

    final void setLineNumber(int value)
    {
        lineNumber = value;
    }

    final List<TimeZoneData> getEntries()
    {
        return getItems();
    }

    final List<TimeZoneData> getTimeZoneData()
    {
        return getItems();
    }

    final String getStandardName()
    {
        return getName();
    }

    final String getDaylightName()
    {
        return getLabel();
    }

    /**
     * The zone a calendar's time zone component describes: its identifier, with the standard offset and
     * the daylight saving its observances give.
     */
    static CharsetEntry fromProperty(ZoneRecord zoneRecord)
    {
        if (zoneRecord == null || zoneRecord.getFormat() == null)
        {
            return null;
        }

        CharsetEntry entry = new CharsetEntry();
        entry.setId(zoneRecord.getFormat().getValue());
        entry.setName(zoneRecord.getFormat().getValue());

        TimeZoneData data = new TimeZoneData();
        UtcOffset standard = null;
        UtcOffset daylight = null;
        for (CalendarProperty observance : zoneRecord.getZone())
        {
            AddressListProperty offsetTo = (AddressListProperty) observance.getParameterValue(HeaderField.constantUpperH);
            if (offsetTo == null)
            {
                continue;
            }
            if (observance instanceof PriorityProperty)
            {
                standard = offsetTo.getAddressList();
            }
            else if (observance instanceof KeyedProperty)
            {
                daylight = offsetTo.getAddressList();
            }
        }
        if (standard != null)
        {
            data.setBias(TimeSpan.fromMilliseconds(standard.getMilliseconds()));
            if (daylight != null)
            {
                data.setDaylightBias(TimeSpan.fromMilliseconds(daylight.getMilliseconds() - standard.getMilliseconds()));
            }
        }
        entry.getItems().addItem(data);
        return entry;
    }

    /**
     * The rule of a zone's rule set in force when a zone entry ends (at the until time of its transition rule,
     * in UTC with the entry's standard offset): of the rules' transitions up to then, the latest.
     * Returns null when none of the rules has taken effect by then. The entry's start does not bound the search:
     * a rule taken effect before it is still in force.
     */
    static ServerResponse findMatchingEntry(List<ServerResponse> rules, SubRule until, DateRange start, TimeSpan bias)
    {
        int untilYear = until.getIndex();
        DateTime untilTime = RecurrenceParser.resolveDate(until, untilYear, bias, TimeSpan.Zero, 1L);
        ServerResponse match = null;
        DateTime matchTime = DateTime.MinValue;
        for (ServerResponse rule : rules)
        {
            int last = Math.min(rule.getPort(), untilYear);
            for (int year = last; year >= rule.getCount() && year >= last - 1; year--)
            {
                DateTime time = RecurrenceParser.resolveDate(rule, year, bias, TimeSpan.Zero, 1L);
                if (DateTime.op_LessThanOrEqual(time, untilTime))
                {
                    if (match == null || DateTime.op_GreaterThan(time, matchTime))
                    {
                        match = rule;
                        matchTime = time;
                    }
                    break;
                }
            }
        }
        return match;
    }

    private java.time.ZoneId zone()
    {
        try
        {
            return java.time.ZoneId.of(getValue());
        }
        catch (RuntimeException e)
        {
            List<TimeZoneData> items = getItems();
            TimeSpan bias = items.size() == 0 ? TimeSpan.Zero : items.get_Item(items.size() - 1).getBias();
            return java.time.ZoneOffset.ofTotalSeconds((int) (bias.getTicks() / 10000000L));
        }
    }

    private static java.time.LocalDateTime toLocalDateTime(DateTime value)
    {
        long ticks = value.getTicks() - EPOCH_TICKS;
        return java.time.LocalDateTime.ofEpochSecond(Math.floorDiv(ticks, 10000000L),
                (int) Math.floorMod(ticks, 10000000L) * 100, java.time.ZoneOffset.UTC);
    }

    private static DateTime toDateTime(java.time.LocalDateTime value, long kind)
    {
        long seconds = value.toEpochSecond(java.time.ZoneOffset.UTC);
        return new DateTime(seconds * 10000000L + value.getNano() / 100 + EPOCH_TICKS, kind);
    }

    /** Converts a time of the zone to UTC. */
    final DateTime toUniversalTime(DateTime local)
    {
        java.time.LocalDateTime utc = toLocalDateTime(local).atZone(zone())
                .withZoneSameInstant(java.time.ZoneOffset.UTC).toLocalDateTime();
        return toDateTime(utc, 1L);
    }

    /** Converts a UTC time to the time of the zone. */
    final DateTime toLocalTime(DateTime utc)
    {
        java.time.LocalDateTime local = toLocalDateTime(utc).atZone(java.time.ZoneOffset.UTC)
                .withZoneSameInstant(zone()).toLocalDateTime();
        return toDateTime(local, 2L);
    }

    final DateTime toUtc(DateTime local)
    {
        return toUniversalTime(local);
    }

    final DateTime fromUtc(DateTime utc)
    {
        return toLocalTime(utc);
    }

    /** A UTC time in the zone's time; other times are taken as the zone's already. */
    final DateTime convertToLocal(DateTime value)
    {
        return value.getKind() == 1L ? toLocalTime(value) : DateTime.specifyKind(value, 2L);
    }

    /** A time of the zone in UTC; UTC times stay. */
    final DateTime convertFromLocal(DateTime value)
    {
        return value.getKind() == 1L ? value : toUniversalTime(value);
    }

    /** The standard offset of the zone at a time of the zone, and the daylight saving then in force. */
    final ZoneResolution resolveAt(DateTime local)
    {
        java.time.zone.ZoneRules rules = zone().getRules();
        java.time.Instant instant = toLocalDateTime(local).atZone(zone()).toInstant();
        TimeSpan standard = TimeSpan.fromMilliseconds(rules.getStandardOffset(instant).getTotalSeconds() * 1000.0);
        TimeSpan delta = TimeSpan.fromMilliseconds(rules.getDaylightSavings(instant).toMillis());
        return new ZoneResolution(new StandardTime(standard), delta);
    }

    /** The daylight saving period of the year of a time of the zone. */
    final Transition transitionFor(StandardTime standardTime, DateTime local)
    {
        java.time.zone.ZoneRules rules = zone().getRules();
        int year = toLocalDateTime(local).getYear();
        java.time.Instant from = java.time.LocalDateTime.of(year, 1, 1, 0, 0).atZone(zone()).toInstant();
        java.time.zone.ZoneOffsetTransition first = rules.nextTransition(from);
        Transition transition = new Transition();
        if (first == null || first.getDateTimeBefore().getYear() != year)
        {
            return transition;
        }
        java.time.zone.ZoneOffsetTransition second = rules.nextTransition(first.getInstant());
        java.time.zone.ZoneOffsetTransition start = first.isGap() ? first : second;
        java.time.zone.ZoneOffsetTransition end = first.isGap() ? second : first;
        if (start != null)
        {
            transition.offsetDelta = TimeSpan.fromMilliseconds(rules.getDaylightSavings(start.getInstant()).toMillis());
            transition.startTime = toDateTime(start.getDateTimeBefore(), 2L);
        }
        if (end != null)
        {
            transition.endTime = toDateTime(end.getDateTimeBefore(), 2L);
        }
        return transition;
    }

    /** A zone's standard time: its offset from UTC. */
    static final class StandardTime
    {
        private final TimeSpan offset;

        StandardTime(TimeSpan offset)
        {
            this.offset = offset;
        }

        TimeSpan getOffset()
        {
            return offset;
        }
    }

    /** The standard time in force at a time, and the daylight saving added to it. */
    static final class ZoneResolution
    {
        final StandardTime zone;
        final TimeSpan delta;

        ZoneResolution(StandardTime zone, TimeSpan delta)
        {
            this.zone = zone;
            this.delta = delta;
        }

        StandardTime getZone()
        {
            return zone;
        }

        ZoneResolution build()
        {
            return new ZoneResolution(zone, delta);
        }
    }

    /** The daylight saving of a year: its amount and the local times it starts and ends. */
    static final class Transition
    {
        TimeSpan offsetDelta = TimeSpan.Zero;
        DateTime startTime = DateTime.MinValue;
        DateTime endTime = DateTime.MinValue;

        Transition build()
        {
            Transition copy = new Transition();
            copy.offsetDelta = offsetDelta;
            copy.startTime = startTime;
            copy.endTime = endTime;
            return copy;
        }
    }
}
