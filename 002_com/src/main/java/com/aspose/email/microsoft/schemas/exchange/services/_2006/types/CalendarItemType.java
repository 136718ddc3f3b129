package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarItemType", propOrder = { "uid", "start", "end", "isAllDayEvent", "location", "requiredAttendees", "optionalAttendees" })
public class CalendarItemType
    extends ItemType
{

    @XmlElement(name = "UID")
    protected String uid;
    @XmlElement(name = "Start")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar start;
    @XmlElement(name = "End")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar end;
    @XmlElement(name = "IsAllDayEvent")
    protected Boolean isAllDayEvent;
    @XmlElement(name = "Location")
    protected String location;
    @XmlElement(name = "RequiredAttendees")
    protected NonEmptyArrayOfAttendeesType requiredAttendees;
    @XmlElement(name = "OptionalAttendees")
    protected NonEmptyArrayOfAttendeesType optionalAttendees;

    // Gets the value of the uid property.
    public String getUID() {
        return uid;
    }

    // Sets the value of the uid property.
    public void setUID(String value) {
        this.uid = value;
    }

    // Gets the value of the start property.
    public XMLGregorianCalendar getStart() {
        return start;
    }

    // Sets the value of the start property.
    public void setStart(XMLGregorianCalendar value) {
        this.start = value;
    }

    // Gets the value of the end property.
    public XMLGregorianCalendar getEnd() {
        return end;
    }

    // Sets the value of the end property.
    public void setEnd(XMLGregorianCalendar value) {
        this.end = value;
    }

    // Gets the value of the isAllDayEvent property.
    public Boolean isIsAllDayEvent() {
        return isAllDayEvent;
    }

    // Sets the value of the isAllDayEvent property.
    public void setIsAllDayEvent(Boolean value) {
        this.isAllDayEvent = value;
    }

    // Gets the value of the location property.
    public String getLocation() {
        return location;
    }

    // Sets the value of the location property.
    public void setLocation(String value) {
        this.location = value;
    }

    // Gets the value of the requiredAttendees property.
    public NonEmptyArrayOfAttendeesType getRequiredAttendees() {
        return requiredAttendees;
    }

    // Sets the value of the requiredAttendees property.
    public void setRequiredAttendees(NonEmptyArrayOfAttendeesType value) {
        this.requiredAttendees = value;
    }

    // Gets the value of the optionalAttendees property.
    public NonEmptyArrayOfAttendeesType getOptionalAttendees() {
        return optionalAttendees;
    }

    // Sets the value of the optionalAttendees property.
    public void setOptionalAttendees(NonEmptyArrayOfAttendeesType value) {
        this.optionalAttendees = value;
    }

}
