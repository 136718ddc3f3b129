package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyView", propOrder = { "calendarEventArray", "workingHours" })
public class FreeBusyView
{

    @XmlElement(name = "CalendarEventArray")
    protected ArrayOfCalendarEvent calendarEventArray;
    @XmlElement(name = "WorkingHours")
    protected WorkingHours workingHours;

    // Gets the value of the calendarEventArray property.
    public ArrayOfCalendarEvent getCalendarEventArray() {
        return calendarEventArray;
    }

    // Gets the value of the workingHours property.
    public WorkingHours getWorkingHours() {
        return workingHours;
    }

}
