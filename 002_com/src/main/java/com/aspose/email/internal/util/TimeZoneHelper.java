package com.aspose.email.internal.util;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.TimeZone;

/** Offsets of time zones from UTC. */
public final class TimeZoneHelper {
    private TimeZoneHelper() {
    }

    /** The offset of the zone at that time (daylight saving included). */
    public static TimeSpan getUtcOffset(TimeZone zone, DateTime time) {
        return TimeSpan.fromMilliseconds(zone.getOffset(DateTime.toJava(time).getTime()));
    }
}
