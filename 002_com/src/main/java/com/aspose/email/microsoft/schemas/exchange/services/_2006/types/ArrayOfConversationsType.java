package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConversationsType", propOrder = { "conversation" })
public class ArrayOfConversationsType
{

    @XmlElement(name = "Conversation")
    protected List<ConversationType> conversation;

    // Gets the live list of the conversation property, created empty on first use.
    public List<ConversationType> getConversation() {
        if (conversation == null) {
            conversation = new ArrayList<ConversationType>();
        }
        return this.conversation;
    }

}
