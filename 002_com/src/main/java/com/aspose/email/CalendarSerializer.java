/*
 * Writes Calendar and ExtendedCalendar objects as bracketed JSON text on top of the JsonWriter
 * helpers. Each write method wraps its members in an Action handed to writeBlock with an opening
 * and closing bracket, and the Action uses the Integer it receives as the indent for nested
 * writes. serialize and serializeExtended start at indent 0 with no comma and no name, so the
 * result is a single top-level object. Default reminders are nested through writeArray, then
 * writeArrayItems, then one writeReminder per pair.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarSerializer extends JsonWriter {
    /**
     * The comma flag is always true here, so this form suits an array that follows an earlier
     * member.
     */
    public final void writeArray(TextBuilder writer, int indent, String name, KeyValuePair<Integer, Integer>[] pairs) {
        writeArrayItems(writer, indent, true, name, pairs);
    }

    /**
     * Each pair holds a reminder method code as its key and a minute count as its value.
     */
    public final void writeArrayItems(final TextBuilder writer, final int indent, boolean comma, String name, final KeyValuePair<Integer, Integer>[] pairs) {
        Action stub = new Action() {
            public void writeItem(Integer integer) {
                // The counter lets only the first reminder skip the separator; for three pairs the
                // comma flags are false, true, true.
                int i = 0;

                for (KeyValuePair<Integer, Integer> pair : pairs) {
                    // The name is null, so each reminder opens as a bare object inside the array.
                    writeReminder(writer, integer.intValue(), i++ > 0, null, pair.getKey().intValue(), pair.getValue().intValue());
                }
            }

            @Override
            public void invoke(Object tParam) {
                writeItem((Integer) tParam);
            }
        };

        // A null or empty name gives a bare "[" opener; otherwise the name is formatted into the
        // opener.
        writeBlock(writer, indent, comma, StringUtils.isNullOrEmpty(name) ? "[" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "]", stub);
    }

    public final void writeReminder(final TextBuilder writer, final int indent, boolean comma, String name, final int method, final int minutes) {
        Action stub = new Action() {
            public void writeItem(Integer integer) {
                // The method code is turned into text through the ReminderMethods enum names, and
                // it is written first, without a leading comma.
                writeProperty(writer, integer.intValue(), false, StringDecoder.decode(new byte[]{}), EnumExtensions.toString(ReminderMethods.class, method));
                writeNumber(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), minutes);
            }

            @Override
            public void invoke(Object tParam) {
                writeItem((Integer) tParam);
            }
        };
        writeBlock(writer, indent, comma, StringUtils.isNullOrEmpty(name) ? "{" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", stub);
    }

    public final void writeExtendedCalendar(final TextBuilder writer, final int indent, boolean comma, String name, final ExtendedCalendar calendar) {
        Action stub = new Action() {
            public void writeItem(Integer integer) {
                // The kind member is the only one always written and the only one given an
                // explicit false comma flag, so it opens the object.
                writeProperty(writer, integer.intValue(), false, StringDecoder.decode(new byte[]{}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);

                if (!StringUtils.isNullOrEmpty(calendar.getId())) {
                    writeProperty(writer, integer.intValue(), "", calendar.getId());
                }

                if (!StringUtils.isNullOrEmpty(calendar.getSummaryOverride())) {
                    writeProperty(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummaryOverride());
                }

                if (!StringUtils.isNullOrEmpty(calendar.getColorId())) {
                    writeProperty(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getColorId());
                }

                if (!StringUtils.isNullOrEmpty(calendar.getBackgroundColor())) {
                    writeProperty(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getBackgroundColor());
                }

                if (!StringUtils.isNullOrEmpty(calendar.getForegroundColor())) {
                    writeProperty(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getForegroundColor());
                }

                // Each flag is written only when it is true, so false flags are left out of the
                // output.
                if (calendar.getHidden()) {
                    writeFlag(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getHidden());
                }

                if (calendar.getSelected()) {
                    writeFlag(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSelected());
                }

                // The reminder array is skipped when it is null or has no items, so no empty array
                // is written.
                if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0) {
                    writeArray(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDefaultReminders());
                }

                if (calendar.getPrimary()) {
                    writeFlag(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getPrimary());
                }
            }

            @Override
            public void invoke(Object tParam) {
                writeItem((Integer) tParam);
            }
        };
        writeBlock(writer, indent, comma, StringUtils.isNullOrEmpty(name) ? "{" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", stub);
    }

    public final void writeCalendar(final TextBuilder writer, final int indent, boolean comma, String name, final Calendar calendar) {
        Action stub = new Action() {
            public void writeItem(Integer integer) {
                // Like the extended form, the kind member always comes first and every string
                // member is written only when it is non-empty.
                writeProperty(writer, integer.intValue(), false, StringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);

                if (!StringUtils.isNullOrEmpty(calendar.getId())) {
                    writeProperty(writer, integer.intValue(), "", calendar.getId());
                }

                if (!StringUtils.isNullOrEmpty(calendar.getSummary())) {
                    writeProperty(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummary());
                }

                if (!StringUtils.isNullOrEmpty(calendar.getDescription())) {
                    writeProperty(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDescription());
                }

                if (!StringUtils.isNullOrEmpty(calendar.getLocation())) {
                    writeProperty(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getLocation());
                }

                if (!StringUtils.isNullOrEmpty(calendar.getTimeZone())) {
                    writeProperty(writer, integer.intValue(), StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
                }
            }

            @Override
            public void invoke(Object tParam) {
                writeItem((Integer) tParam);
            }
        };
        writeBlock(writer, indent, comma, StringUtils.isNullOrEmpty(name) ? "{" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", stub);
    }

    /**
     * Builds the whole text in a fresh builder, so calls do not share output.
     */
    public final String serializeExtended(ExtendedCalendar calendar) {
        TextBuilder writer = new TextBuilder();
        writeExtendedCalendar(writer, 0, false, null, calendar);
        return writer.toString();
    }

    /**
     * Same as serializeExtended but for a plain Calendar.
     */
    public final String serialize(Calendar calendar) {
        TextBuilder writer = new TextBuilder();
        writeCalendar(writer, 0, false, null, calendar);
        return writer.toString();
    }
}
