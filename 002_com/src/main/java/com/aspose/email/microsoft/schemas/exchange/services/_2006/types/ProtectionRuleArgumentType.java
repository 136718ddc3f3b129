package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProtectionRuleArgumentType")
public class ProtectionRuleArgumentType
{

    @XmlAttribute(name = "Value", required = true)
    protected String value;

    // Gets the value of the value property.
    public String getValue() {
        return value;
    }

    // Sets the value of the value property.
    public void setValue(String value) {
        this.value = value;
    }

}
