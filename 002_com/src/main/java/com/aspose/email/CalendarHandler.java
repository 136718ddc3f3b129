/*
 * Handles the properties of one calendar object for CalendarParser.readCalendar and writes each
 * recognised value into the first slot of a shared one-element array. The calendar is created on
 * the first property, so an object with no properties leaves the slot null. Each property name is
 * looked up in CalendarParser.tokenKeys, and its position picks which value is read and which
 * setter receives it. A nested conference object goes to ConferenceHandler, which uses this
 * handler's reader and calendar slot.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarHandler extends Predicate
{
    final Calendar[] calendars;
    final StreamReader reader;
    final CalendarParser owner;

    CalendarHandler(CalendarParser owner, Calendar[] calendars, StreamReader reader)
    {
        this.owner = owner;
        this.calendars = calendars;
        this.reader = reader;
    }

    public boolean handleCalendarToken(String propertyName)
    {
        String[] stringValue = {null};
        // Creating the calendar here also means ConferenceHandler finds a non-null calendar when
        // case 20 hands it the nested object.
        if (calendars[0] == null) {
            calendars[0] = new Calendar();
        }
        switch (CalendarParser.tokenKeys.indexOf(propertyName))
        {
            case 9:
            {
                owner.readString(reader, stringValue);
                calendars[0].setTimeZone(stringValue[0]);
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
                // equals is called on the expected constant, so a missing (null) kind value also
                // fails the check and throws.
                if (!Calendar.CALENDAR_KIND.equals(stringValue[0]))
                    throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", stringValue[0], Calendar.CALENDAR_KIND));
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
                owner.readObject(reader, new ConferenceHandler(this));
                break;
            }

        }

        return true;
    }

    @Override
    public boolean invoke(Object propertyName) {
        return handleCalendarToken((String)propertyName);
    }
}
