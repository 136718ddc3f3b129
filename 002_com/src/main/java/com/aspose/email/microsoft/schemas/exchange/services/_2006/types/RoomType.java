package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoomType", propOrder = { "id" })
public class RoomType
{

    @XmlElement(name = "Id")
    protected EmailAddressType id;

    // Gets the value of the id property.
    public EmailAddressType getId() {
        return id;
    }

    // Sets the value of the id property.
    public void setId(EmailAddressType value) {
        this.id = value;
    }

}
