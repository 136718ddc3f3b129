package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationRequestsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsType", propOrder = { "itemShape", "conversations" })
public class GetConversationItemsType
    extends BaseRequestType
{

    @XmlElement(name = "ItemShape", required = true)
    protected ItemResponseShapeType itemShape;
    @XmlElement(name = "Conversations", required = true)
    protected ArrayOfConversationRequestsType conversations;

    // Gets the value of the itemShape property.
    public ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    // Sets the value of the itemShape property.
    public void setItemShape(ItemResponseShapeType value) {
        this.itemShape = value;
    }

    // Gets the value of the conversations property.
    public ArrayOfConversationRequestsType getConversations() {
        return conversations;
    }

    // Sets the value of the conversations property.
    public void setConversations(ArrayOfConversationRequestsType value) {
        this.conversations = value;
    }

}
