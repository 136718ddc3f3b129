/*
 * Describes a time zone, either from a ZoneRecord, which supplies the id and the offset read by
 * getBias, or from a CharsetEntry or the system local zone, which supply the id and names but
 * leave the record null. A single shared default instance is built once at class initialization.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class TimeZoneInfo {
  public TimeZoneInfo(ZoneRecord zone) {
    Preconditions.requireNonNull(zone, StringDecoder.decode(new byte[]{}));
    zoneRecord = zone;
    id = ((TextValue)zone.getParameterValue(HeaderField.ZONE_ID_PROPERTY)).getValue();
  }

  private static final TimeZoneInfo DEFAULT = new TimeZoneInfo(CharsetLookup.getLocalTimeZone());
  public static TimeZoneInfo getDefault() {
    return DEFAULT;
  }

  private ZoneRecord zoneRecord;

  final int getBias() {
    if (zoneRecord == null) {
      return 0;
    }
    // Looks for the primary item first and falls back to the secondary one.
    CalendarProperty t = zoneRecord.getZone().getItem(TimestampedCalendarProperty.PRIMARY_KEY_TEXT);
    if (t == null) {
      t = zoneRecord.getZone().getItem(TimestampedCalendarProperty.SECONDARY_KEY_TEXT);
    }
    TimeValue v = (TimeValue)t.getParameterValue(HeaderField.OFFSET_PROPERTY);
    // Returns 0 when no offset is stored; otherwise it gives whole minutes. For example, an offset
    // of minus five hours gives -300.
    return (v != null) ? (int)v.getOffset().getTotalMinutes() : 0;
  }

  private String id;

  public String getId() {
    return id;
  }

  private String standardName;

  private String daylightName;

  TimeZoneInfo(CharsetEntry info) {
    if (info != null) {
      id = info.getId();
      standardName = info.getStandardName();
      daylightName = info.getDaylightName();
    }
    else {
      id = SystemTimeZones.getLocal().getID();
      standardName = StringUtils.concat(new String[]{});
      daylightName = StringUtils.concat(new String[]{});
    }
  }

  public final String getDaylightName() {
    return daylightName;
  }
}
