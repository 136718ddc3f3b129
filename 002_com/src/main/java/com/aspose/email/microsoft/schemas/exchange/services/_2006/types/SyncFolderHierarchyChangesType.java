package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyChangesType", propOrder = { "items" })
public class SyncFolderHierarchyChangesType
{

    @XmlElements({ @XmlElement(name = "Create", type = SyncFolderHierarchyCreateOrUpdateType.class),
            @XmlElement(name = "Update", type = SyncFolderHierarchyCreateOrUpdateType.class),
            @XmlElement(name = "Delete", type = SyncFolderHierarchyDeleteType.class) })
    protected List<Object> items;

    // Gets the live list of the items property, created empty on first use.
    public List<Object> getItems() {
        if (items == null) {
            items = new ArrayList<Object>();
        }
        return this.items;
    }

}
