package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsResponseMessageType", propOrder = { "conversation" })
public class GetConversationItemsResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "Conversation")
    protected ConversationResponseType conversation;

    // Gets the value of the conversation property.
    public ConversationResponseType getConversation() {
        return conversation;
    }

}
