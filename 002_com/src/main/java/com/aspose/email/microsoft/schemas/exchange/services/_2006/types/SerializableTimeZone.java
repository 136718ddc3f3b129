package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZone", propOrder = { "bias", "standardTime", "daylightTime" })
public class SerializableTimeZone
{

    @XmlElement(name = "Bias", required = true)
    protected Integer bias;
    @XmlElement(name = "StandardTime", required = true)
    protected SerializableTimeZoneTime standardTime;
    @XmlElement(name = "DaylightTime", required = true)
    protected SerializableTimeZoneTime daylightTime;

    // Gets the value of the bias property.
    public Integer getBias() {
        return bias;
    }

    // Sets the value of the bias property.
    public void setBias(Integer value) {
        this.bias = value;
    }

    // Gets the value of the standardTime property.
    public SerializableTimeZoneTime getStandardTime() {
        return standardTime;
    }

    // Sets the value of the standardTime property.
    public void setStandardTime(SerializableTimeZoneTime value) {
        this.standardTime = value;
    }

    // Gets the value of the daylightTime property.
    public SerializableTimeZoneTime getDaylightTime() {
        return daylightTime;
    }

    // Sets the value of the daylightTime property.
    public void setDaylightTime(SerializableTimeZoneTime value) {
        this.daylightTime = value;
    }

}
