/*
 * Handles the properties of one extended calendar entry for CalendarParser.readExtendedCalendar,
 * which CalendarCollector calls for each list element. The entry is created on the first property
 * and written into a shared one-element array. Each name's position in CalendarParser.tokenKeys
 * decides how the value is read (as a string, boxed boolean, reminder array or nested object) and
 * which setter gets it. Nested notification-settings and conference objects go to
 * NotificationSettingsHandler and ExtendedConferenceHandler, which reach back through this handler
 * for the parser, reader and calendar.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarHandler extends Predicate
{
    final ExtendedCalendar[] calendars;
    final StreamReader reader;
    final CalendarParser owner;

    ExtendedCalendarHandler(CalendarParser owner, ExtendedCalendar[] calendars, StreamReader reader)
    {
        this.owner = owner;
        this.calendars = calendars;
        this.reader = reader;
    }

    public boolean handleExtendedCalendarToken(String propertyName)
    {
        // The holders are local to each call, so a value read for one property never carries over
        // to the next.
        Boolean[] booleanValue = {false};
        String[] stringValue = {null};
        // An object with no properties leaves the slot null, and CalendarCollector relies on that
        // to skip the element.
        if (calendars[0] == null) {
            calendars[0] = new ExtendedCalendar();
        }
        // A name with no matching case reads nothing here, and the method still returns true.
        switch (CalendarParser.tokenKeys.indexOf(propertyName))
        {
            case 9:
            {
                owner.readString(reader, stringValue);
                calendars[0].setTimeZone(stringValue[0]);
                break;
            }
            case 10:
            {
                owner.readString(reader, stringValue);
                calendars[0].setSummaryOverride(stringValue[0]);
                break;
            }
            case 11:
            {
                owner.readString(reader, stringValue);
                calendars[0].setColorId(stringValue[0]);
                break;
            }
            case 12:
            {
                owner.readString(reader, stringValue);
                calendars[0].setBackgroundColor(stringValue[0]);
                break;
            }
            case 13:
            {
                owner.readString(reader, stringValue);
                calendars[0].setForegroundColor(stringValue[0]);
                break;
            }
            case 14:
            {
                owner.readString(reader, stringValue);
                // A null or empty role maps to 0 without calling Enum.parse; otherwise the role is
                // parsed case-insensitively.
                calendars[0].setAccessRole(StringUtils.isNullOrEmpty(stringValue[0])
                        ? 0
                        : (int) Enum.parse(AccessRole.class, stringValue[0], true));
                break;
            }
            case 15:
            {
                owner.readBoxedBoolean(reader, booleanValue);
                // A null boxed value is stored as false, and the selected and primary flags below
                // follow the same rule.
                calendars[0].setHidden(booleanValue[0] == null
                        ? false
                        : booleanValue[0].booleanValue());
                break;
            }
            case 16:
            {
                owner.readBoxedBoolean(reader, booleanValue);
                calendars[0].setSelected(booleanValue[0] == null
                        ? false
                        : booleanValue[0].booleanValue());
                break;
            }
            case 17:
            {
                owner.readBoxedBoolean(reader, booleanValue);
                calendars[0].setPrimary(booleanValue[0] == null
                        ? false
                        : booleanValue[0].booleanValue());
                break;
            }
            case 18:
            {
                final KeyValuePair[][] pairs = {null};
                // Each pair holds a reminder method and its minutes, built by
                // CalendarParser.readReminders.
                owner.readReminders(reader, pairs);
                calendars[0].setDefaultReminders(pairs[0]);
                break;
            }
            case 19:
            {
                final KeyValuePair[][] pairs = {null};
                // The pairs are filled only if the nested object contains the key
                // NotificationSettingsHandler acts on; otherwise null is passed to the setter.
                owner.readObject(reader, new NotificationSettingsHandler(this, pairs));
                calendars[0].setNotificationSettings(pairs[0]);
                break;
            }
            case 6:
            {
                owner.readString(reader, stringValue);
                calendars[0].setSummary(stringValue[0]);
                break;
            }
            case 7:
            {
                owner.readString(reader, stringValue);
                calendars[0].setDescription(stringValue[0]);
                break;
            }
            case 8:
            {
                owner.readString(reader, stringValue);
                calendars[0].setLocation(stringValue[0]);
                break;
            }
            case 3:
            {
                owner.readString(reader, stringValue);
                // The constant is the receiver of equals, so a null kind fails the check and
                // throws like any other mismatch.
                if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(stringValue[0]))
                    throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", stringValue[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND));
                break;
            }
            case 4:
            {
                owner.readString(reader, stringValue);
                calendars[0].setETag(stringValue[0]);
                break;
            }
            case 5:
            {
                owner.readString(reader, stringValue);
                calendars[0].setId(stringValue[0]);
                break;
            }
            case 20:
            {
                // The calendar already exists at this point, so ExtendedConferenceHandler can
                // write to it without a null check.
                owner.readObject(reader, new ExtendedConferenceHandler(this));
                break;
            }

        }

        return true;
    }

    @Override
    public boolean invoke(Object propertyName) {
        return handleExtendedCalendarToken((String)propertyName);
    }
}
