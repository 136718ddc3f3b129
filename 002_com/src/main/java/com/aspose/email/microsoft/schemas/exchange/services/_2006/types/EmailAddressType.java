package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressType", propOrder = { "name", "emailAddress", "routingType", "mailboxType", "itemId" })
public class EmailAddressType
    extends BaseEmailAddressType
{

    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "EmailAddress")
    protected String emailAddress;
    @XmlElement(name = "RoutingType")
    protected String routingType;
    @XmlElement(name = "MailboxType")
    protected MailboxTypeType mailboxType;
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    // Gets the value of the name property.
    public String getName() {
        return name;
    }

    // Sets the value of the name property.
    public void setName(String value) {
        this.name = value;
    }

    // Gets the value of the emailAddress property.
    public String getEmailAddress() {
        return emailAddress;
    }

    // Sets the value of the emailAddress property.
    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    // Gets the value of the routingType property.
    public String getRoutingType() {
        return routingType;
    }

    // Sets the value of the routingType property.
    public void setRoutingType(String value) {
        this.routingType = value;
    }

    // Gets the value of the mailboxType property.
    public MailboxTypeType getMailboxType() {
        return mailboxType;
    }

    // Sets the value of the mailboxType property.
    public void setMailboxType(MailboxTypeType value) {
        this.mailboxType = value;
    }

    // Gets the value of the itemId property.
    public ItemIdType getItemId() {
        return itemId;
    }

    // Sets the value of the itemId property.
    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

}
