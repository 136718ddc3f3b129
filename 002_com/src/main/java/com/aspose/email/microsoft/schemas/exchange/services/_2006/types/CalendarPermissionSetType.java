package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionSetType", propOrder = { "calendarPermissions" })
public class CalendarPermissionSetType
{

    @XmlElement(name = "CalendarPermissions", required = true)
    protected ArrayOfCalendarPermissionsType calendarPermissions;

    // Gets the value of the calendarPermissions property.
    public ArrayOfCalendarPermissionsType getCalendarPermissions() {
        return calendarPermissions;
    }

}
