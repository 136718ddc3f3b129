package com.aspose.email;

import java.time.DateTimeException;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * Whether a date field's time zone is UTC: no zone, or a zone whose identifier the JDK knows as
 * a fixed offset of zero.
 */
class DaylightHelper {
  static boolean isUtc(TimeZoneInfo zone) {
    if (zone == null || zone.getId() == null) {
      return true;
    }
    try {
      ZoneId id = ZoneId.of(zone.getId());
      return id.getRules().isFixedOffset() && ZoneOffset.UTC.equals(id.getRules().getOffset(java.time.Instant.EPOCH));
    } catch (DateTimeException e) {
      return false;
    }
  }
}
