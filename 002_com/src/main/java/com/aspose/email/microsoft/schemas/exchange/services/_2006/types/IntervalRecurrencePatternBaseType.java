package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntervalRecurrencePatternBaseType", propOrder = { "interval" })
@XmlSeeAlso({ RegeneratingPatternBaseType.class, DailyRecurrencePatternType.class })
public abstract class IntervalRecurrencePatternBaseType
    extends RecurrencePatternBaseType
{

    @XmlElement(name = "Interval", required = true)
    protected Integer interval;

    // Gets the value of the interval property.
    public Integer getInterval() {
        return interval;
    }

    // Sets the value of the interval property.
    public void setInterval(Integer value) {
        this.interval = value;
    }

}
