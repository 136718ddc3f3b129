package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemChangeDescriptionsType", propOrder = { "appendToItemFieldOrSetItemFieldOrDeleteItemField" })
public class NonEmptyArrayOfItemChangeDescriptionsType
{

    @XmlElements({ @XmlElement(name = "AppendToItemField", type = AppendToItemFieldType.class),
            @XmlElement(name = "SetItemField", type = SetItemFieldType.class),
            @XmlElement(name = "DeleteItemField", type = DeleteItemFieldType.class) })
    protected List<ItemChangeDescriptionType> appendToItemFieldOrSetItemFieldOrDeleteItemField;

    // Gets the live list of the appendToItemFieldOrSetItemFieldOrDeleteItemField property, created empty on first use.
    public List<ItemChangeDescriptionType> getAppendToItemFieldOrSetItemFieldOrDeleteItemField() {
        if (appendToItemFieldOrSetItemFieldOrDeleteItemField == null) {
            appendToItemFieldOrSetItemFieldOrDeleteItemField = new ArrayList<ItemChangeDescriptionType>();
        }
        return this.appendToItemFieldOrSetItemFieldOrDeleteItemField;
    }

    public void add(ItemChangeDescriptionType value) {
        getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(value);
    }
}
