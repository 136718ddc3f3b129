package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarEvent", propOrder = { "calendarEvent" })
public class ArrayOfCalendarEvent
{

    @XmlElement(name = "CalendarEvent")
    protected List<CalendarEvent> calendarEvent;

    // Gets the live list of the calendarEvent property, created empty on first use.
    public List<CalendarEvent> getCalendarEvent() {
        if (calendarEvent == null) {
            calendarEvent = new ArrayList<CalendarEvent>();
        }
        return this.calendarEvent;
    }

}
