/*
 * Handles the top-level properties of a calendar list response for
 * CalendarParser.readCalendarList. The items array is walked with a CalendarCollector, which
 * appends each parsed calendar to the shared list. The paging and sync tokens are written straight
 * into the caller's one-element arrays. The kind value must equal ExtendedCalendar.LIST_KIND, or
 * GoogleClientException is thrown.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarListHandler extends Predicate
{
    final StreamReader reader;
    final String[] nextPageToken;
    final String[] nextSyncToken;
    final ArrayList calendarList;
    final CalendarParser owner;

    CalendarListHandler(CalendarParser owner, StreamReader reader, String[] nextPageToken, String[] nextSyncToken, ArrayList calendarList)
    {
        this.owner = owner;
        this.reader = reader;
        this.nextPageToken = nextPageToken;
        this.nextSyncToken = nextSyncToken;
        this.calendarList = calendarList;
    }

    public boolean handleCalendarListToken(String propertyName)
    {
        String[] stringValue = {null};
        // A name with no matching case reads nothing here, and the method still returns true.
        switch (CalendarParser.tokenKeys.indexOf(propertyName))
        {
            case 25:
            {
                owner.readArray(reader, new CalendarCollector(this));
                break;
            }
            case 23:
            {
                owner.readString(reader, nextPageToken);
                break;
            }
            case 24:
            {
                owner.readString(reader, nextSyncToken);
                break;
            }
            case 3:
            {
                owner.readString(reader, stringValue);
                if (!ExtendedCalendar.LIST_KIND.equals(stringValue[0]))
                    throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", stringValue[0], ExtendedCalendar.LIST_KIND));
                break;
            }
            // The value at this key is consumed from the reader but stored nowhere, so the list
            // keeps no copy of it.
            case 4:
            {
                owner.readString(reader, stringValue);
                break;
            }

        }

        return true;
    }

    @Override
    public boolean invoke(Object propertyName) {
        return handleCalendarListToken((String)propertyName);
    }
}
