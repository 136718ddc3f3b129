package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttendeeType", propOrder = { "mailbox" })
public class AttendeeType
{

    @XmlElement(name = "Mailbox", required = true)
    protected EmailAddressType mailbox;

    // Gets the value of the mailbox property.
    public EmailAddressType getMailbox() {
        return mailbox;
    }

    // Sets the value of the mailbox property.
    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

}
