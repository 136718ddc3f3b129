package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MovedCopiedEventType", propOrder = { "item1" })
public class MovedCopiedEventType
    extends BaseObjectChangedEventType
{

    @XmlElements({ @XmlElement(name = "OldFolderId", type = FolderIdType.class),
            @XmlElement(name = "OldItemId", type = ItemIdType.class) })
    protected Object item1;

    // Sets the value of the item1 property.
    public void setItem1(Object value) {
        this.item1 = value;
    }

}
