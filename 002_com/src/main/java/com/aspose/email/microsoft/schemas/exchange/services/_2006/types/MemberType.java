package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MemberType", propOrder = { "mailbox" })
public class MemberType
{

    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;
    @XmlAttribute(name = "Key")
    protected String key;

    // Gets the value of the mailbox property.
    public EmailAddressType getMailbox() {
        return mailbox;
    }

    // Sets the value of the mailbox property.
    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

    // Gets the value of the key property.
    public String getKey() {
        return key;
    }

    // Sets the value of the key property.
    public void setKey(String value) {
        this.key = value;
    }

}
