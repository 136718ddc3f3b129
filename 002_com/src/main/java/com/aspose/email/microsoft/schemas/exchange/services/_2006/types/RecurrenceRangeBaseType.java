package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurrenceRangeBaseType", propOrder = { "startDate" })
@XmlSeeAlso({ NoEndRecurrenceRangeType.class, NumberedRecurrenceRangeType.class })
public abstract class RecurrenceRangeBaseType
{

    @XmlElement(name = "StartDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;

    // Gets the value of the startDate property.
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    // Sets the value of the startDate property.
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

}
