/*
 * Serializes a Calendar to JSON-style text through the inherited JsonWriter helpers. toText starts
 * an empty builder at level 0 with no property name. writeCalendar wraps the calendar in a block
 * whose callback writes Calendar.CALENDAR_KIND first and then each non-empty field.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;

class CalendarTextWriter extends JsonWriter {
    public final void writeCalendar(final TextBuilder builder, int level, boolean firstProperty, String propertyName, final Calendar calendar) {
        // With no property name the block opens with a bare brace, giving a top-level object;
        // otherwise the opening text is formatted around propertyName so the calendar nests as a
        // named member.
        writeBlock(builder, level, firstProperty, StringUtils.isNullOrEmpty(propertyName) ? "{" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{propertyName}), "}", new Action() {
            @Override
            public void invoke(Object param) {
                // The nesting level arrives as the callback's Integer argument, and every property
                // below is written at that level.
                int level = ((Integer) param).intValue();
                writeProperty(builder, level, false, StringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);
                // Id, summary, description, location and time zone are each skipped when null or
                // empty.
                if (!StringUtils.isNullOrEmpty(calendar.getId())) {
                    writeProperty(builder, level, "", calendar.getId());
                }
                if (!StringUtils.isNullOrEmpty(calendar.getSummary())) {
                    writeProperty(builder, level, StringDecoder.decode(new byte[]{}), calendar.getSummary());
                }
                if (!StringUtils.isNullOrEmpty(calendar.getDescription())) {
                    writeProperty(builder, level, StringDecoder.decode(new byte[]{}), calendar.getDescription());
                }
                if (!StringUtils.isNullOrEmpty(calendar.getLocation())) {
                    writeProperty(builder, level, StringDecoder.decode(new byte[]{}), calendar.getLocation());
                }
                if (!StringUtils.isNullOrEmpty(calendar.getTimeZone())) {
                    writeProperty(builder, level, StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
                }
            }
        });
    }

    public final String toText(Calendar calendar) {
        TextBuilder stringBuilder = new TextBuilder();
        writeCalendar(stringBuilder, 0, false, null, calendar);
        return stringBuilder.toString();
    }
}
