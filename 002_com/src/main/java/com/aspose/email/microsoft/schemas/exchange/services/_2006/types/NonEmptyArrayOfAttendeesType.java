package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAttendeesType", propOrder = { "attendee" })
public class NonEmptyArrayOfAttendeesType
{

    @XmlElement(name = "Attendee", required = true)
    protected List<AttendeeType> attendee;

    // Gets the live list of the attendee property.
    public List<AttendeeType> getAttendee() {
        if (attendee == null) {
            attendee = new ArrayList<AttendeeType>();
        }
        return this.attendee;
    }

}
