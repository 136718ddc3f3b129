package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationResponseType", propOrder = { "conversationId", "conversationNodes" })
public class ConversationResponseType
{

    @XmlElement(name = "ConversationId", required = true)
    protected ItemIdType conversationId;
    @XmlElement(name = "ConversationNodes")
    protected ArrayOfConversationNodesType conversationNodes;

    // Gets the value of the conversationId property.
    public ItemIdType getConversationId() {
        return conversationId;
    }

    // Sets the value of the conversationId property.
    public void setConversationId(ItemIdType value) {
        this.conversationId = value;
    }

    // Gets the value of the conversationNodes property.
    public ArrayOfConversationNodesType getConversationNodes() {
        return conversationNodes;
    }

}
