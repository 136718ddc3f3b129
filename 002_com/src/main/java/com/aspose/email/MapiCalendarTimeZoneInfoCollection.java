/*
 * A typed list of time zone rules; MapiCalendarTimeZone uses item 0 for its time conversions.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

public final class MapiCalendarTimeZoneInfoCollection extends List<MapiCalendarTimeZoneInfo>
{
}
