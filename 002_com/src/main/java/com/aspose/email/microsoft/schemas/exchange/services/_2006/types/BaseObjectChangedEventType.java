package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseObjectChangedEventType", propOrder = { "item", "parentFolderId" })
@XmlSeeAlso({ MovedCopiedEventType.class, ModifiedEventType.class })
public class BaseObjectChangedEventType
    extends BaseNotificationEventType
{

    @XmlElements({ @XmlElement(name = "FolderId", type = FolderIdType.class),
            @XmlElement(name = "ItemId", type = ItemIdType.class) })
    protected Object item;
    @XmlElement(name = "ParentFolderId", required = true)
    protected FolderIdType parentFolderId;

    // Gets the value of the item property.
    public Object getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(Object value) {
        this.item = value;
    }

    // Gets the value of the parentFolderId property.
    public FolderIdType getParentFolderId() {
        return parentFolderId;
    }

    // Sets the value of the parentFolderId property.
    public void setParentFolderId(FolderIdType value) {
        this.parentFolderId = value;
    }

}
