package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAsJunkType", propOrder = { "itemIds" })
public class MarkAsJunkType
    extends BaseRequestType
{

    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    @XmlAttribute(name = "IsJunk", required = true)
    protected Boolean isJunk;
    @XmlAttribute(name = "MoveItem", required = true)
    protected Boolean moveItem;

    // Gets the value of the itemIds property.
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    // Sets the value of the itemIds property.
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    // Sets the value of the isJunk property.
    public void setIsJunk(Boolean value) {
        this.isJunk = value;
    }

    // Sets the value of the moveItem property.
    public void setMoveItem(Boolean value) {
        this.moveItem = value;
    }

}
