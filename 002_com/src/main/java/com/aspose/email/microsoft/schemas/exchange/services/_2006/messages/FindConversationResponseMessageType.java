package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindConversationResponseMessageType", propOrder = { "conversations" })
public class FindConversationResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "Conversations")
    protected ArrayOfConversationsType conversations;

    // Gets the value of the conversations property.
    public ArrayOfConversationsType getConversations() {
        return conversations;
    }

    // Sets the value of the conversations property.
    public void setConversations(ArrayOfConversationsType value) {
        this.conversations = value;
    }

}
