package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZoneTime", propOrder = { "bias", "time", "dayOrder", "month", "dayOfWeek", "year" })
public class SerializableTimeZoneTime
{

    @XmlElement(name = "Bias", required = true)
    protected Integer bias;
    @XmlElement(name = "Time", required = true)
    protected String time;
    @XmlElement(name = "DayOrder", required = true)
    protected Short dayOrder;
    @XmlElement(name = "Month", required = true)
    protected Short month;
    @XmlElement(name = "DayOfWeek", required = true)
    protected DayOfWeekType dayOfWeek;
    @XmlElement(name = "Year")
    protected String year;

    // Gets the value of the bias property.
    public Integer getBias() {
        return bias;
    }

    // Sets the value of the bias property.
    public void setBias(Integer value) {
        this.bias = value;
    }

    // Gets the value of the time property.
    public String getTime() {
        return time;
    }

    // Sets the value of the time property.
    public void setTime(String value) {
        this.time = value;
    }

    // Gets the value of the dayOrder property.
    public Short getDayOrder() {
        return dayOrder;
    }

    // Gets the value of the month property.
    public Short getMonth() {
        return month;
    }

    // Sets the value of the month property.
    public void setMonth(Short value) {
        this.month = value;
    }

    // Gets the value of the dayOfWeek property.
    public DayOfWeekType getDayOfWeek() {
        return dayOfWeek;
    }

    // Sets the value of the dayOfWeek property.
    public void setDayOfWeek(DayOfWeekType value) {
        this.dayOfWeek = value;
    }

    // Gets the value of the year property.
    public String getYear() {
        return year;
    }

    // Sets the value of the year property.
    public void setYear(String value) {
        this.year = value;
    }

}
