package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SingleRecipientType", propOrder = { "item" })
public class SingleRecipientType
{

    @XmlElement(name = "Mailbox", required = true)
    protected EmailAddressType item;

    // Gets the value of the item property.
    public EmailAddressType getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(EmailAddressType value) {
        this.item = value;
    }

}
