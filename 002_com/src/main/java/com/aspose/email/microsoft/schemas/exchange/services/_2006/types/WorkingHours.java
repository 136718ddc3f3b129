package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingHours", propOrder = { "timeZone", "workingPeriodArray" })
public class WorkingHours
{

    @XmlElement(name = "TimeZone", required = true)
    protected SerializableTimeZone timeZone;
    @XmlElement(name = "WorkingPeriodArray", required = true)
    protected ArrayOfWorkingPeriod workingPeriodArray;

    // Gets the value of the timeZone property.
    public SerializableTimeZone getTimeZone() {
        return timeZone;
    }

    // Sets the value of the timeZone property.
    public void setTimeZone(SerializableTimeZone value) {
        this.timeZone = value;
    }

    // Gets the value of the workingPeriodArray property.
    public ArrayOfWorkingPeriod getWorkingPeriodArray() {
        return workingPeriodArray;
    }

}
