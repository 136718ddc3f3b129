/*
 * Reads the nested conference object of an extended calendar for ExtendedCalendarHandler, through
 * that handler's parser and reader. For the key at tokenKeys position 22, it parses each string in
 * the array into a flag value, combines the flags with bitwise OR and stores the result on the
 * owner's calendar. Other keys trigger nothing here.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;

class ExtendedConferenceHandler extends Predicate
{
    final ExtendedCalendarHandler owner;

    ExtendedConferenceHandler(ExtendedCalendarHandler owner)
    {
        this.owner = owner;
    }

    public boolean handleExtendedConferenceToken(String propertyName)
    {
        switch (CalendarParser.tokenKeys.indexOf(propertyName))
        {
            case 22:
            {
                final String[][] stringValue = {null};
                owner.owner.readStringArray(owner.reader, stringValue);
                // A null array leaves the value at 0; two strings parsing to 2 and 8 would store
                // 10.
                int value = 0;
                String[] strs = stringValue[0];
                if (strs != null)
                {
                    for (String str : strs)
                    {
                        value |= (int) Enum.parse(CastHelper.toClass(AllowedConferenceSolutionTypes.class), str);
                    }
                }

                owner.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(value);
                break;
            }

        }

        return true;
    }

    @Override
    public boolean invoke(Object propertyName) {
        return handleExtendedConferenceToken((String)propertyName);
    }
}
