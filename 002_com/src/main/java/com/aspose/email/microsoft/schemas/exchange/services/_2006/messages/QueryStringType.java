package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryStringType")
public class QueryStringType
{

    @XmlValue
    protected String value;
    @XmlAttribute(name = "ResetCache")
    protected Boolean resetCache;

    // Gets the value of the value property.
    public String getValue() {
        return value;
    }

    // Sets the value of the value property.
    public void setValue(String value) {
        this.value = value;
    }

    // Sets the value of the resetCache property.
    public void setResetCache(Boolean value) {
        this.resetCache = value;
    }

}
