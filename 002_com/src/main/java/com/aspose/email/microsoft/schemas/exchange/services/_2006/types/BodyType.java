package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BodyType")
public class BodyType
{

    @XmlValue
    protected String value;
    @XmlAttribute(name = "BodyType", required = true)
    protected BodyTypeType bodyType;

    // Gets the value of the value property.
    public String getValue() {
        return value;
    }

    // Sets the value of the value property.
    public void setValue(String value) {
        this.value = value;
    }

    // Gets the value of the bodyType property.
    public BodyTypeType getBodyType() {
        return bodyType;
    }

    // Sets the value of the bodyType property.
    public void setBodyType(BodyTypeType value) {
        this.bodyType = value;
    }

    public void setBodyType1(BodyTypeType value) {
        this.bodyType = value;
    }
}
