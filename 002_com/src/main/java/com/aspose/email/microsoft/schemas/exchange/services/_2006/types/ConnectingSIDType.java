package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectingSIDType", propOrder = { "primarySmtpAddress" })
public class ConnectingSIDType
{

    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;

    // Gets the value of the primarySmtpAddress property.
    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    // Sets the value of the primarySmtpAddress property.
    public void setPrimarySmtpAddress(String value) {
        this.primarySmtpAddress = value;
    }

}
