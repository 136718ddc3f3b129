package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostItemType", propOrder = { "conversationIndex", "conversationTopic", "from", "internetMessageId", "isRead", "sender" })
public class PostItemType
    extends ItemType
{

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
    @XmlElement(name = "Sender")
    protected SingleRecipientType sender;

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

    // Gets the value of the sender property.
    public SingleRecipientType getSender() {
        return sender;
    }

    // Sets the value of the sender property.
    public void setSender(SingleRecipientType value) {
        this.sender = value;
    }

}
