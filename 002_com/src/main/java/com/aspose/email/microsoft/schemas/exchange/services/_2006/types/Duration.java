package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Duration", propOrder = { "startTime", "endTime" })
public class Duration
{

    @XmlElement(name = "StartTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;
    @XmlElement(name = "EndTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;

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

}
