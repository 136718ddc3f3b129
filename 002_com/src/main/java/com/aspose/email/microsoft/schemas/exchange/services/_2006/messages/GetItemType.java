package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetItemType", propOrder = { "itemShape", "itemIds" })
public class GetItemType
    extends BaseRequestType
{

    @XmlElement(name = "ItemShape", required = true)
    protected ItemResponseShapeType itemShape;
    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    // Gets the value of the itemShape property.
    public ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    // Sets the value of the itemShape property.
    public void setItemShape(ItemResponseShapeType value) {
        this.itemShape = value;
    }

    // Gets the value of the itemIds property.
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    // Sets the value of the itemIds property.
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setItemIds(BaseItemIdType[] value) {
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (BaseItemIdType obj : value) {
            if (obj != null) {
                this.itemIds.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(obj);
            }
        }
    }

}
