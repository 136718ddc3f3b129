package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEvent", propOrder = { "startTime", "endTime", "busyType", "calendarEventDetails" })
public class CalendarEvent
{

    @XmlElement(name = "StartTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;
    @XmlElement(name = "EndTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;
    @XmlElement(name = "BusyType", required = true)
    protected LegacyFreeBusyType busyType;
    @XmlElement(name = "CalendarEventDetails")
    protected CalendarEventDetails calendarEventDetails;

    // Gets the value of the startTime property.
    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    // Sets the value of the startTime property.
    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    // Gets the value of the endTime property.
    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    // Sets the value of the endTime property.
    public void setEndTime(XMLGregorianCalendar value) {
        this.endTime = value;
    }

    // Gets the value of the busyType property.
    public LegacyFreeBusyType getBusyType() {
        return busyType;
    }

    // Gets the value of the calendarEventDetails property.
    public CalendarEventDetails getCalendarEventDetails() {
        return calendarEventDetails;
    }

}
