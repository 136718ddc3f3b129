package com.aspose.email;

/**
 * A calendar component the calendar reader knows by name, with its fields.
 */
class UidProperty extends CalendarProperty
{
    public UidProperty(HeaderCollection parameters)
    {
        super(firstExtraName, parameters);
    }
}
