package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateDateRangeType", propOrder = { "startDateTime", "endDateTime" })
public class RulePredicateDateRangeType
{

    @XmlElement(name = "StartDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDateTime;
    @XmlElement(name = "EndDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDateTime;

    // Gets the value of the startDateTime property.
    public XMLGregorianCalendar getStartDateTime() {
        return startDateTime;
    }

    // Sets the value of the startDateTime property.
    public void setStartDateTime(XMLGregorianCalendar value) {
        this.startDateTime = value;
    }

    public boolean getStartDateTimeSpecified() {
        return startDateTime != null;
    }

    // Gets the value of the endDateTime property.
    public XMLGregorianCalendar getEndDateTime() {
        return endDateTime;
    }

    // Sets the value of the endDateTime property.
    public void setEndDateTime(XMLGregorianCalendar value) {
        this.endDateTime = value;
    }

    public boolean getEndDateTimeSpecified() {
        return endDateTime != null;
    }

}
