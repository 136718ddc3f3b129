package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SidAndAttributesType", propOrder = { "securityIdentifier" })
public class SidAndAttributesType
{

    @XmlElement(name = "SecurityIdentifier", required = true)
    protected String securityIdentifier;
    @XmlAttribute(name = "Attributes", required = true)
    protected Long attributes;

    // Gets the value of the securityIdentifier property.
    public String getSecurityIdentifier() {
        return securityIdentifier;
    }

    // Sets the value of the securityIdentifier property.
    public void setSecurityIdentifier(String value) {
        this.securityIdentifier = value;
    }

    // Gets the value of the attributes property.
    public Long getAttributes() {
        return attributes;
    }

    // Sets the value of the attributes property.
    public void setAttributes(Long value) {
        this.attributes = value;
    }

}
