package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlternateIdBaseType")
@XmlSeeAlso({ AlternateIdType.class })
public abstract class AlternateIdBaseType
{

    @XmlAttribute(name = "Format", required = true)
    protected IdFormatType format;

    // Gets the value of the format property.
    public IdFormatType getFormat() {
        return format;
    }

    // Sets the value of the format property.
    public void setFormat(IdFormatType value) {
        this.format = value;
    }

}
