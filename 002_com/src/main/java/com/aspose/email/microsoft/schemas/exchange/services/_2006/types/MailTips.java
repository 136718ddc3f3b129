package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTips", propOrder = { "recipientAddress", "pendingMailTips", "outOfOffice", "mailboxFull", "customMailTip", "totalMemberCount", "externalMemberCount", "maxMessageSize", "deliveryRestricted", "isModerated", "invalidRecipient" })
public class MailTips
{

    @XmlElement(name = "RecipientAddress", required = true)
    protected EmailAddressType recipientAddress;
    @XmlElement(name = "PendingMailTips")
    protected List<String> pendingMailTips;
    @XmlElement(name = "OutOfOffice")
    protected OutOfOfficeMailTip outOfOffice;
    @XmlElement(name = "MailboxFull")
    protected Boolean mailboxFull;
    @XmlElement(name = "CustomMailTip")
    protected String customMailTip;
    @XmlElement(name = "TotalMemberCount")
    protected Integer totalMemberCount;
    @XmlElement(name = "ExternalMemberCount")
    protected Integer externalMemberCount;
    @XmlElement(name = "MaxMessageSize")
    protected Integer maxMessageSize;
    @XmlElement(name = "DeliveryRestricted")
    protected Boolean deliveryRestricted;
    @XmlElement(name = "IsModerated")
    protected Boolean isModerated;
    @XmlElement(name = "InvalidRecipient")
    protected Boolean invalidRecipient;

    // Gets the value of the recipientAddress property.
    public EmailAddressType getRecipientAddress() {
        return recipientAddress;
    }

    // Sets the value of the recipientAddress property.
    public void setRecipientAddress(EmailAddressType value) {
        this.recipientAddress = value;
    }

    // Gets the live list of the pendingMailTips property, created empty on first use.
    public List<String> getPendingMailTips() {
        if (pendingMailTips == null) {
            pendingMailTips = new ArrayList<String>();
        }
        return this.pendingMailTips;
    }

    // Gets the value of the outOfOffice property.
    public OutOfOfficeMailTip getOutOfOffice() {
        return outOfOffice;
    }

    // Sets the value of the outOfOffice property.
    public void setOutOfOffice(OutOfOfficeMailTip value) {
        this.outOfOffice = value;
    }

    // Gets the value of the mailboxFull property.
    public Boolean isMailboxFull() {
        return mailboxFull;
    }

    // Sets the value of the mailboxFull property.
    public void setMailboxFull(Boolean value) {
        this.mailboxFull = value;
    }

    // Gets the value of the customMailTip property.
    public String getCustomMailTip() {
        return customMailTip;
    }

    // Sets the value of the customMailTip property.
    public void setCustomMailTip(String value) {
        this.customMailTip = value;
    }

    // Gets the value of the totalMemberCount property.
    public Integer getTotalMemberCount() {
        return totalMemberCount;
    }

    // Sets the value of the totalMemberCount property.
    public void setTotalMemberCount(Integer value) {
        this.totalMemberCount = value;
    }

    // Gets the value of the externalMemberCount property.
    public Integer getExternalMemberCount() {
        return externalMemberCount;
    }

    // Sets the value of the externalMemberCount property.
    public void setExternalMemberCount(Integer value) {
        this.externalMemberCount = value;
    }

    // Gets the value of the maxMessageSize property.
    public Integer getMaxMessageSize() {
        return maxMessageSize;
    }

    // Sets the value of the maxMessageSize property.
    public void setMaxMessageSize(Integer value) {
        this.maxMessageSize = value;
    }

    // Gets the value of the deliveryRestricted property.
    public Boolean isDeliveryRestricted() {
        return deliveryRestricted;
    }

    // Sets the value of the deliveryRestricted property.
    public void setDeliveryRestricted(Boolean value) {
        this.deliveryRestricted = value;
    }

    // Gets the value of the isModerated property.
    public Boolean isIsModerated() {
        return isModerated;
    }

    // Gets the value of the invalidRecipient property.
    public Boolean isInvalidRecipient() {
        return invalidRecipient;
    }

    // Sets the value of the invalidRecipient property.
    public void setInvalidRecipient(Boolean value) {
        this.invalidRecipient = value;
    }

}
