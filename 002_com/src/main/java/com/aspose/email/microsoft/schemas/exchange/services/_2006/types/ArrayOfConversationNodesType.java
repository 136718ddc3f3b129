package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConversationNodesType", propOrder = { "conversationNode" })
public class ArrayOfConversationNodesType
{

    @XmlElement(name = "ConversationNode")
    protected List<ConversationNodeType> conversationNode;

    // Gets the live list of the conversationNode property, created empty on first use.
    public List<ConversationNodeType> getConversationNode() {
        if (conversationNode == null) {
            conversationNode = new ArrayList<ConversationNodeType>();
        }
        return this.conversationNode;
    }

}
