/*
 * Reads the nested notification-settings object for ExtendedCalendarHandler. Only the key at
 * tokenKeys position 21 is acted on: CalendarParser.readNotificationSettings parses its array into
 * type/method pairs and writes them to the shared holder, which stays null if that key never
 * appears.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class NotificationSettingsHandler extends Predicate
{
    final KeyValuePair[][] pairs;
    final ExtendedCalendarHandler owner;

    NotificationSettingsHandler(ExtendedCalendarHandler owner, KeyValuePair[][] pairs)
    {
        this.owner = owner;
        this.pairs = pairs;
    }

    public boolean handleNotificationToken(String propertyName)
    {
        switch (CalendarParser.tokenKeys.indexOf(propertyName))
        {
            case 21:
            {
                owner.owner.readNotificationSettings(owner.reader, pairs);
                break;
            }

        }

        return true;
    }

    @Override
    public boolean invoke(Object propertyName) {
        return handleNotificationToken((String)propertyName);
    }
}
