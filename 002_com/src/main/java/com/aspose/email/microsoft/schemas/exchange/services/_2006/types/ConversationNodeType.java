package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationNodeType", propOrder = { "internetMessageId", "items" })
public class ConversationNodeType
{

    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;
    @XmlElement(name = "Items")
    protected ArrayOfRealItemsType items;

    // Gets the value of the internetMessageId property.
    public String getInternetMessageId() {
        return internetMessageId;
    }

    // Sets the value of the internetMessageId property.
    public void setInternetMessageId(String value) {
        this.internetMessageId = value;
    }

    // Gets the value of the items property.
    public ArrayOfRealItemsType getItems() {
        return items;
    }

    // Sets the value of the items property.
    public void setItems(ArrayOfRealItemsType value) {
        this.items = value;
    }

}
