package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolutionType", propOrder = { "mailbox", "contact" })
public class ResolutionType
{

    @XmlElement(name = "Mailbox", required = true)
    protected EmailAddressType mailbox;
    @XmlElement(name = "Contact")
    protected ContactItemType contact;

    // Gets the value of the mailbox property.
    public EmailAddressType getMailbox() {
        return mailbox;
    }

    // Sets the value of the mailbox property.
    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

    // Gets the value of the contact property.
    public ContactItemType getContact() {
        return contact;
    }

}
