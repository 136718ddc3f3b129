package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarViewType")
public class CalendarViewType
{

    @XmlAttribute(name = "MaxEntriesReturned")
    protected Integer maxEntriesReturned;
    @XmlAttribute(name = "StartDate", required = true)
    protected XMLGregorianCalendar startDate;
    @XmlAttribute(name = "EndDate", required = true)
    protected XMLGregorianCalendar endDate;

    // Sets the value of the maxEntriesReturned property.
    public void setMaxEntriesReturned(Integer value) {
        this.maxEntriesReturned = value;
    }

    // Gets the value of the startDate property.
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    // Sets the value of the startDate property.
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    // Gets the value of the endDate property.
    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    // Sets the value of the endDate property.
    public void setEndDate(XMLGregorianCalendar value) {
        this.endDate = value;
    }

}
