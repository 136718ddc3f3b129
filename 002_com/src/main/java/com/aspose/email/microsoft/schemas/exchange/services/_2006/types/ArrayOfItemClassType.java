package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfItemClassType", propOrder = { "itemClass" })
public class ArrayOfItemClassType
{

    @XmlElement(name = "ItemClass")
    protected List<String> itemClass;

    // Gets the live list of the itemClass property, created empty on first use.
    public List<String> getItemClass() {
        if (itemClass == null) {
            itemClass = new ArrayList<String>();
        }
        return this.itemClass;
    }

}
