package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyChangesType", propOrder = { "items" })
public class SyncFolderHierarchyChangesType
{

    // Each change keeps the element name it came in (Create, Update, Delete), which tells its kind;
    // the names are declared in this package's ObjectFactory.
    @XmlElementRefs({
        @XmlElementRef(name = "Create", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Update", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "Delete", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> items;

    // Gets the live list of the changes, created empty on first use.
    public List<JAXBElement<?>> getItems() {
        if (items == null) {
            items = new ArrayList<JAXBElement<?>>();
        }
        return this.items;
    }

    public Object getItems(int index) {
        return getItems().get(index).getValue();
    }

    public String getItemsElementName(int index) {
        return getItems().get(index).getName().getLocalPart();
    }
}
