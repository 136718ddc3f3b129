package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MimeContentType")
public class MimeContentType
{

    @XmlValue
    protected String value;
    @XmlAttribute(name = "CharacterSet")
    protected String characterSet;

    // Gets the value of the value property.
    public String getValue() {
        return value;
    }

    // Sets the value of the value property.
    public void setValue(String value) {
        this.value = value;
    }

    // Gets the value of the characterSet property.
    public String getCharacterSet() {
        return characterSet;
    }

}
