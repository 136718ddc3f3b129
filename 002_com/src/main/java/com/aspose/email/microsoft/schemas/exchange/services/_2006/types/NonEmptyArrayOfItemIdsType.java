package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemIdsType", propOrder = { "itemId" })
public class NonEmptyArrayOfItemIdsType
{

    @XmlElement(name = "ItemId")
    protected List<ItemIdType> itemId;

    // Gets the live list of the itemId property, created empty on first use.
    public List<ItemIdType> getItemId() {
        if (itemId == null) {
            itemId = new ArrayList<ItemIdType>();
        }
        return this.itemId;
    }

}
