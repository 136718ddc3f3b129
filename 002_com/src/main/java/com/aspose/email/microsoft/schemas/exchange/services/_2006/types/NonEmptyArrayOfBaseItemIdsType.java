package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfBaseItemIdsType", propOrder = { "itemIdOrOccurrenceItemIdOrRecurringMasterItemId" })
public class NonEmptyArrayOfBaseItemIdsType
{

    @XmlElements({ @XmlElement(name = "ItemId", type = ItemIdType.class),
            @XmlElement(name = "OccurrenceItemId", type = OccurrenceItemIdType.class),
            @XmlElement(name = "RecurringMasterItemId", type = RecurringMasterItemIdType.class) })
    protected List<BaseItemIdType> itemIdOrOccurrenceItemIdOrRecurringMasterItemId;

    // Gets the live list of the itemIdOrOccurrenceItemIdOrRecurringMasterItemId property, created empty on first use.
    public List<BaseItemIdType> getItemIdOrOccurrenceItemIdOrRecurringMasterItemId() {
        if (itemIdOrOccurrenceItemIdOrRecurringMasterItemId == null) {
            itemIdOrOccurrenceItemIdOrRecurringMasterItemId = new ArrayList<BaseItemIdType>();
        }
        return this.itemIdOrOccurrenceItemIdOrRecurringMasterItemId;
    }

    public void add(BaseItemIdType value) {
        getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(value);
    }
}
