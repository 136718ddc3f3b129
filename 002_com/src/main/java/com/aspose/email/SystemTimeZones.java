package com.aspose.email;

import java.util.TimeZone;

/**
 * The time zone this machine is set to: the JVM's default, and as a fallback the zone of the
 * TZ environment setting (UTC when it is not set).
 */
class SystemTimeZones {
    static TimeZone getLocal() {
        return TimeZone.getDefault();
    }

    static TimeZone getLocalFallback() {
        String id = System.getenv("TZ");
        return TimeZone.getTimeZone(id == null || id.isEmpty() ? "UTC" : id.startsWith(":") ? id.substring(1) : id);
    }
}
