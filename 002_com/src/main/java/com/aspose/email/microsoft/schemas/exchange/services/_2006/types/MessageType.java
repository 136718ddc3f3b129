package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType", propOrder = { "sender", "toRecipients", "ccRecipients", "bccRecipients", "isReadReceiptRequested", "isDeliveryReceiptRequested", "conversationIndex", "conversationTopic", "from", "internetMessageId", "isRead", "isResponseRequested", "references", "replyTo", "receivedBy", "receivedRepresenting" })
@XmlSeeAlso({ MeetingMessageType.class, ResponseObjectCoreType.class })
public class MessageType
    extends ItemType
{

    @XmlElement(name = "Sender")
    protected SingleRecipientType sender;
    @XmlElement(name = "ToRecipients")
    protected ArrayOfRecipientsType toRecipients;
    @XmlElement(name = "CcRecipients")
    protected ArrayOfRecipientsType ccRecipients;
    @XmlElement(name = "BccRecipients")
    protected ArrayOfRecipientsType bccRecipients;
    @XmlElement(name = "IsReadReceiptRequested")
    protected Boolean isReadReceiptRequested;
    @XmlElement(name = "IsDeliveryReceiptRequested")
    protected Boolean isDeliveryReceiptRequested;
    @XmlElement(name = "ConversationIndex")
    protected byte[] conversationIndex;
    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;
    @XmlElement(name = "From")
    protected SingleRecipientType from;
    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "IsResponseRequested")
    protected Boolean isResponseRequested;
    @XmlElement(name = "References")
    protected String references;
    @XmlElement(name = "ReplyTo")
    protected ArrayOfRecipientsType replyTo;
    @XmlElement(name = "ReceivedBy")
    protected SingleRecipientType receivedBy;
    @XmlElement(name = "ReceivedRepresenting")
    protected SingleRecipientType receivedRepresenting;

    // Gets the value of the sender property.
    public SingleRecipientType getSender() {
        return sender;
    }

    // Sets the value of the sender property.
    public void setSender(SingleRecipientType value) {
        this.sender = value;
    }

    // Gets the value of the toRecipients property.
    public ArrayOfRecipientsType getToRecipients() {
        return toRecipients;
    }

    // Sets the value of the toRecipients property.
    public void setToRecipients(ArrayOfRecipientsType value) {
        this.toRecipients = value;
    }

    // Gets the value of the ccRecipients property.
    public ArrayOfRecipientsType getCcRecipients() {
        return ccRecipients;
    }

    // Sets the value of the ccRecipients property.
    public void setCcRecipients(ArrayOfRecipientsType value) {
        this.ccRecipients = value;
    }

    // Gets the value of the bccRecipients property.
    public ArrayOfRecipientsType getBccRecipients() {
        return bccRecipients;
    }

    // Sets the value of the bccRecipients property.
    public void setBccRecipients(ArrayOfRecipientsType value) {
        this.bccRecipients = value;
    }

    // Sets the value of the isReadReceiptRequested property.
    public void setIsReadReceiptRequested(Boolean value) {
        this.isReadReceiptRequested = value;
    }

    // Sets the value of the isDeliveryReceiptRequested property.
    public void setIsDeliveryReceiptRequested(Boolean value) {
        this.isDeliveryReceiptRequested = value;
    }

    // Gets the value of the conversationIndex property.
    public byte[] getConversationIndex() {
        return conversationIndex;
    }

    // Gets the value of the conversationTopic property.
    public String getConversationTopic() {
        return conversationTopic;
    }

    // Sets the value of the conversationTopic property.
    public void setConversationTopic(String value) {
        this.conversationTopic = value;
    }

    // Gets the value of the from property.
    public SingleRecipientType getFrom() {
        return from;
    }

    // Sets the value of the from property.
    public void setFrom(SingleRecipientType value) {
        this.from = value;
    }

    // Gets the value of the internetMessageId property.
    public String getInternetMessageId() {
        return internetMessageId;
    }

    // Sets the value of the internetMessageId property.
    public void setInternetMessageId(String value) {
        this.internetMessageId = value;
    }

    // Gets the value of the isRead property.
    public Boolean isIsRead() {
        return isRead;
    }

    // Sets the value of the isRead property.
    public void setIsRead(Boolean value) {
        this.isRead = value;
    }

    public boolean isRead() {
        return Boolean.TRUE.equals(this.isIsRead());
    }

    public boolean isReadSpecified() {
        return isRead != null;
    }

    // Gets the value of the isResponseRequested property.
    public Boolean isIsResponseRequested() {
        return isResponseRequested;
    }

    // Sets the value of the references property.
    public void setReferences(String value) {
        this.references = value;
    }

    // Gets the value of the replyTo property.
    public ArrayOfRecipientsType getReplyTo() {
        return replyTo;
    }

    // Sets the value of the replyTo property.
    public void setReplyTo(ArrayOfRecipientsType value) {
        this.replyTo = value;
    }

    // Gets the value of the receivedBy property.
    public SingleRecipientType getReceivedBy() {
        return receivedBy;
    }

    // Gets the value of the receivedRepresenting property.
    public SingleRecipientType getReceivedRepresenting() {
        return receivedRepresenting;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setToRecipients(EmailAddressType[] value) {
        this.toRecipients = new ArrayOfRecipientsType();
        for (EmailAddressType obj : value) {
            if (obj != null) {
                this.toRecipients.getMailbox().add(obj);
            }
        }
    }

    // Starts a new container from the array; null entries are skipped.
    public void setCcRecipients(EmailAddressType[] value) {
        this.ccRecipients = new ArrayOfRecipientsType();
        for (EmailAddressType obj : value) {
            if (obj != null) {
                this.ccRecipients.getMailbox().add(obj);
            }
        }
    }

    // Starts a new container from the array; null entries are skipped.
    public void setBccRecipients(EmailAddressType[] value) {
        this.bccRecipients = new ArrayOfRecipientsType();
        for (EmailAddressType obj : value) {
            if (obj != null) {
                this.bccRecipients.getMailbox().add(obj);
            }
        }
    }

    public EmailAddressType[] getToRecipientsArray() {
        if (toRecipients == null) {
            return null;
        }
        return toRecipients.getMailbox().toArray(new EmailAddressType[0]);
    }

    public EmailAddressType[] getCcRecipientsArray() {
        if (ccRecipients == null) {
            return null;
        }
        return ccRecipients.getMailbox().toArray(new EmailAddressType[0]);
    }

    public EmailAddressType[] getBccRecipientsArray() {
        if (bccRecipients == null) {
            return null;
        }
        return bccRecipients.getMailbox().toArray(new EmailAddressType[0]);
    }

    public void setRead(boolean value) {
        this.isRead = value;
    }

    public EmailAddressType getToRecipients(int index) {
        return toRecipients.getMailbox().get(index);
    }

    public EmailAddressType getCcRecipients(int index) {
        return ccRecipients.getMailbox().get(index);
    }

    public EmailAddressType getBccRecipients(int index) {
        return bccRecipients.getMailbox().get(index);
    }
}
