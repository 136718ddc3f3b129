package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddress", propOrder = { "name", "address", "routingType" })
public class EmailAddress
{

    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "Address", required = true)
    protected String address;
    @XmlElement(name = "RoutingType")
    protected String routingType;

    // Gets the value of the name property.
    public String getName() {
        return name;
    }

    // Sets the value of the name property.
    public void setName(String value) {
        this.name = value;
    }

    // Gets the value of the address property.
    public String getAddress() {
        return address;
    }

    // Sets the value of the address property.
    public void setAddress(String value) {
        this.address = value;
    }

    // Gets the value of the routingType property.
    public String getRoutingType() {
        return routingType;
    }

    // Sets the value of the routingType property.
    public void setRoutingType(String value) {
        this.routingType = value;
    }

}
