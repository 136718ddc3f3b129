package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExchangeImpersonationType", propOrder = { "connectingSID" })
public class ExchangeImpersonationType
{

    @XmlElement(name = "ConnectingSID", required = true)
    protected ConnectingSIDType connectingSID;

    // Gets the value of the connectingSID property.
    public ConnectingSIDType getConnectingSID() {
        return connectingSID;
    }

    // Sets the value of the connectingSID property.
    public void setConnectingSID(ConnectingSIDType value) {
        this.connectingSID = value;
    }

}
