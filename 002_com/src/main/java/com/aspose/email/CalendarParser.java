/*
 * Parses calendar JSON on top of JsonReader by passing per-property and per-element callbacks to
 * readObject and readArray. Each public method builds holders, runs the read, and only then copies
 * the results into the caller's one-element out arrays; the anonymous callbacks write through
 * final holder arrays because captured locals cannot be reassigned. Every handler in this group
 * resolves property names against the static tokenKeys map, so the case numbers they switch on are
 * positions in that list. Reminders and notification settings come back as arrays of integer
 * pairs, and calendars are built by the separate handler classes.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarParser extends JsonReader
{

    /**
     * Copies the list into an array of the same length, keeping list order; an empty list gives a
     * zero-length array.
     */
    private KeyValuePair<Integer, Integer>[] toPairArray(ArrayList list)
    {
        KeyValuePair[] resultList = new KeyValuePair[list.size()];
        for (int i = 0; i < list.size(); i++)
            resultList[i] = (KeyValuePair) list.get(i);
        return resultList;
    }

    /**
     * Each array element is read as one reminder object and stored as a pair whose key is the
     * parsed method and whose value is the minute count.
     */
    public final void readReminders(final StreamReader reader, KeyValuePair<Integer, Integer>[][] result)
    {
        final ArrayList list = new ArrayList();
        readArray(reader, new Action() {
            public void handleReminderEntry(Integer index) {
                int[] method = {0};
                int[] minutes = {0};
                readReminder(reader, method, minutes);

                list.addItem(CastHelper.box(new KeyValuePair(method[0], minutes[0])));
            }


            public void invoke(Object index) {
                handleReminderEntry((Integer)index);
            }
        });
        // This is assigned only after readArray returns, so if reading throws, the caller's slot
        // is left as it was.
        result[0] = toPairArray(list);
    }

    /**
     * Follows the same pattern as readReminders, but each pair holds the notification type first
     * and the method second, the reverse of readNotification's parameter order.
     */
    public final void readNotificationSettings(final StreamReader reader, KeyValuePair<Integer, Integer>[][] result)
    {
        final ArrayList list = new ArrayList();
        readArray(reader, new Action() {
            public void handleNotificationEntry(Integer index) {
                int[] type = {0};
                int[] method = {0};
                readNotification(reader, type, method);

                list.addItem(CastHelper.box(new KeyValuePair(type[0], method[0])));
            }


            public void invoke(Object index) {
                handleNotificationEntry((Integer)index);
            }
        });
        result[0] = toPairArray(list);
    }

    public final void readReminder(final StreamReader reader, int[] method, int[] minutes)
    {
        // These defaults apply when the object lacks a key: the method stays 2 and the minutes
        // stay 0.
        final int[] methodValue = {2};
        final int[] minutesValue = {0};
        readObject(reader, new Predicate() {
            public boolean handleReminderToken(String propertyName) {
                String[] value = {null};
                Integer[] intValue = {0};
                switch (tokenKeys.indexOf(propertyName)) {
                    case 0:
                        readString(reader, value);
                        // A null or empty method string is rejected before Enum.parse, which is
                        // called here with case-insensitive matching.
                        if (StringUtils.isNullOrEmpty(value[0])) {
                            throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", value[0]));
                        }

                        methodValue[0] = (int) Enum.parse(ReminderMethods.class, value[0], true);
                        break;
                    case 1:
                        readNumber(reader, intValue);
                        // A null number is rejected with GoogleClientException instead of falling
                        // back to the default of 0.
                        if (intValue[0] == null) {
                            throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", StringDecoder.decode(new byte[]{})));
                        }

                        minutesValue[0] = intValue[0];
                        break;
                }

                return true;
            }


            public boolean invoke(Object propertyName) {
                return handleReminderToken((String)propertyName);
            }
        });
        method[0] = methodValue[0];
        minutes[0] = minutesValue[0];
    }

    public final void readNotification(final StreamReader reader, int[] type, int[] method)
    {
        final int[] typeValue = {0};
        final int[] methodValue = {0};
        readObject(reader, new Predicate() {
            public boolean handleNotificationToken(String propertyName) {
                String[] value = {null};
                // The string is read and checked before the switch, so every property of a
                // notification object, including names matched by no case, must carry a non-empty
                // string value or the read throws.
                readString(reader, value);
                if (StringUtils.isNullOrEmpty(value[0]))
                    throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", value[0]));
                switch (tokenKeys.indexOf(propertyName)) {
                    case 0:
                        methodValue[0] = (int) Enum.parse(NotificationMethod.class, value[0], true);
                        break;
                    case 2:
                        typeValue[0] = (int) Enum.parse(NotificationType.class, value[0], true);
                        break;
                }
                return true;
            }



            public boolean invoke(Object propertyName) {
                return handleNotificationToken((String)propertyName);
            }
        });
        method[0] = methodValue[0];
        type[0] = typeValue[0];
    }

    /**
     * Leaves null in result when the object has no properties, because ExtendedCalendarHandler
     * creates the calendar only on its first property.
     */
    public final void readExtendedCalendar(StreamReader reader, ExtendedCalendar[] result)
    {
        final ExtendedCalendar[] calendars = {null};
        readObject(reader, new ExtendedCalendarHandler(this, calendars, reader));
        result[0] = calendars[0];
    }

    /**
     * Same shape as readExtendedCalendar, but CalendarHandler builds a plain Calendar.
     */
    public final void readCalendar(StreamReader reader, Calendar[] result)
    {
        final Calendar[] calendars = {null};
        readObject(reader, new CalendarHandler(this, calendars, reader));
        result[0] = calendars[0];
    }

    public final void readCalendarList(StreamReader reader, ExtendedCalendar[][] calendars, String[] nextPageToken, String[] nextSyncToken)
    {
        final ArrayList calendarList = new ArrayList();
        final String[] nextPageTokenString = {null};
        final String[] nextSyncTokenString = {null};
        readObject(reader, new CalendarListHandler(this, reader, nextPageTokenString, nextSyncTokenString, calendarList));
        // The untyped list is converted to a typed ExtendedCalendar array, and both tokens stay
        // null when the response omits them.
        calendars[0] = (ExtendedCalendar[]) CastHelper.castArray(calendarList.toArray(CastHelper.toClass(ExtendedCalendar.class)), ExtendedCalendar[].class);
        nextPageToken[0] = nextPageTokenString[0];
        nextSyncToken[0] = nextSyncTokenString[0];
    }

    /**
     * Property-name table shared by every handler. The handlers' case labels are positions in this
     * list, so inserting, removing or reordering an entry changes which setter each name reaches
     * in all of them.
     */
    final static EnumIndexMap tokenKeys = new EnumIndexMap
            (
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    "",
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{})
            );

}
