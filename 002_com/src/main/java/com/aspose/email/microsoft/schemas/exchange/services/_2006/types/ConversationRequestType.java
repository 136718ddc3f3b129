package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationRequestType", propOrder = { "conversationId" })
public class ConversationRequestType
{

    @XmlElement(name = "ConversationId", required = true)
    protected ItemIdType conversationId;

    // Gets the value of the conversationId property.
    public ItemIdType getConversationId() {
        return conversationId;
    }

    // Sets the value of the conversationId property.
    public void setConversationId(ItemIdType value) {
        this.conversationId = value;
    }

}
