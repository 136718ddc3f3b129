package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistinguishedFolderIdType", propOrder = { "mailbox" })
public class DistinguishedFolderIdType
    extends BaseFolderIdType
{

    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;
    @XmlAttribute(name = "Id", required = true)
    protected DistinguishedFolderIdNameType id;
    @XmlAttribute(name = "ChangeKey")
    protected String changeKey;

    // Gets the value of the mailbox property.
    public EmailAddressType getMailbox() {
        return mailbox;
    }

    // Sets the value of the mailbox property.
    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

    // Gets the value of the id property.
    public DistinguishedFolderIdNameType getId() {
        return id;
    }

    // Sets the value of the id property.
    public void setId(DistinguishedFolderIdNameType value) {
        this.id = value;
    }

    // Gets the value of the changeKey property.
    public String getChangeKey() {
        return changeKey;
    }

    // Sets the value of the changeKey property.
    public void setChangeKey(String value) {
        this.changeKey = value;
    }

}
