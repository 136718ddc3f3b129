package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEventDetails", propOrder = { "subject", "location" })
public class CalendarEventDetails
{

    @XmlElement(name = "Subject")
    protected String subject;
    @XmlElement(name = "Location")
    protected String location;

    // Gets the value of the subject property.
    public String getSubject() {
        return subject;
    }

    // Sets the value of the subject property.
    public void setSubject(String value) {
        this.subject = value;
    }

    // Gets the value of the location property.
    public String getLocation() {
        return location;
    }

    // Sets the value of the location property.
    public void setLocation(String value) {
        this.location = value;
    }

}
