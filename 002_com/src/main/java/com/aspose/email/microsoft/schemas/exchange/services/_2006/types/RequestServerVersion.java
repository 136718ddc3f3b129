package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestServerVersion")
public class RequestServerVersion
{

    @XmlAttribute(name = "Version", required = true)
    protected ExchangeVersionType version;

    // Gets the value of the version property.
    public ExchangeVersionType getVersion() {
        return version;
    }

    // Sets the value of the version property.
    public void setVersion(ExchangeVersionType value) {
        this.version = value;
    }

}
