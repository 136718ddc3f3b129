package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemChangesType", propOrder = { "itemChange" })
public class NonEmptyArrayOfItemChangesType
{

    @XmlElement(name = "ItemChange")
    protected List<ItemChangeType> itemChange;

    // Gets the live list of the itemChange property, created empty on first use.
    public List<ItemChangeType> getItemChange() {
        if (itemChange == null) {
            itemChange = new ArrayList<ItemChangeType>();
        }
        return this.itemChange;
    }

    public void add(ItemChangeType value) {
        getItemChange().add(value);
    }
}
