/*
 * Header field holding a date with a time zone and a UTC flag. The flag chosen at construction
 * decides which of two format strings the base field gets, along with a clone of the date.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateHeaderField extends BaseHeaderField {
  private boolean utc;

  public boolean isUtc() {
    return utc;
  }

  public void setUtc(boolean utc) {
    this.utc = utc;
  }

  private TimeZoneInfo zone;

  public final TimeZoneInfo getZone() {
    return zone;
  }

  public final void setZone(TimeZoneInfo zone) {
    this.zone = zone;
  }

  private final static String LOCAL_FORMAT = StringDecoder.decode(new byte[]{});
  private final static String UTC_FORMAT = StringDecoder.decode(new byte[]{});

  public DateHeaderField(DateTime date, TimeZoneInfo zone, boolean utc) {
    super(date.Clone(), utc ? UTC_FORMAT : LOCAL_FORMAT);
    this.utc = utc;
    this.zone = zone;
  }

  public DateHeaderField(DateTime date, TimeZoneInfo zone) {
    // The UTC flag comes from DaylightHelper.isUtc(zone), so the zone alone picks UTC_FORMAT or
    // LOCAL_FORMAT.
    this(date.Clone(), zone, DaylightHelper.isUtc(zone));
  }
}
