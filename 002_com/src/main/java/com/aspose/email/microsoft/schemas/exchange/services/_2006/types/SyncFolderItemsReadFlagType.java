package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsReadFlagType", propOrder = { "itemId", "isRead" })
public class SyncFolderItemsReadFlagType
{

    @XmlElement(name = "ItemId", required = true)
    protected ItemIdType itemId;
    @XmlElement(name = "IsRead", required = true)
    protected Boolean isRead;

    // Gets the value of the itemId property.
    public ItemIdType getItemId() {
        return itemId;
    }

    // Sets the value of the itemId property.
    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    // Gets the value of the isRead property.
    public Boolean isIsRead() {
        return isRead;
    }

    // Sets the value of the isRead property.
    public void setIsRead(Boolean value) {
        this.isRead = value;
    }

}
