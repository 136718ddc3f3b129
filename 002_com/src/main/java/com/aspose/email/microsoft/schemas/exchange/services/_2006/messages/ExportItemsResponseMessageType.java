package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportItemsResponseMessageType", propOrder = { "itemId", "data" })
public class ExportItemsResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "Data")
    protected byte[] data;

    // Gets the value of the itemId property.
    public ItemIdType getItemId() {
        return itemId;
    }

    // Sets the value of the itemId property.
    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    // Gets the value of the data property.
    public byte[] getData() {
        return data;
    }

    // Sets the value of the data property.
    public void setData(byte[] value) {
        this.data = value;
    }

}
