package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneCallIdType")
public class PhoneCallIdType
{

    @XmlAttribute(name = "Id", required = true)
    protected String id;

    // Gets the value of the id property.
    public String getId() {
        return id;
    }

    // Sets the value of the id property.
    public void setId(String value) {
        this.id = value;
    }

}
