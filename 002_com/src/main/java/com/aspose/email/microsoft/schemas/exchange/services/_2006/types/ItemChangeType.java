package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeType", propOrder = { "item", "updates" })
public class ItemChangeType
{

    @XmlElement(name = "ItemId", required = true)
    protected ItemIdType item;
    @XmlElement(name = "Updates", required = true)
    protected NonEmptyArrayOfItemChangeDescriptionsType updates;

    // Gets the value of the item property.
    public ItemIdType getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(ItemIdType value) {
        this.item = value;
    }

    // Gets the value of the updates property.
    public NonEmptyArrayOfItemChangeDescriptionsType getUpdates() {
        return updates;
    }

    // Sets the value of the updates property.
    public void setUpdates(NonEmptyArrayOfItemChangeDescriptionsType value) {
        this.updates = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setUpdates(ItemChangeDescriptionType[] value) {
        this.updates = new NonEmptyArrayOfItemChangeDescriptionsType();
        for (ItemChangeDescriptionType obj : value) {
            if (obj != null) {
                this.updates.getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(obj);
            }
        }
    }

    public void setItemId(ItemIdType value) {
        this.item = value;
    }

}
