package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderChangeType", propOrder = { "item", "updates" })
public class FolderChangeType
{

    @XmlElements({ @XmlElement(name = "FolderId", type = FolderIdType.class),
            @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class) })
    protected BaseFolderIdType item;
    @XmlElement(name = "Updates", required = true)
    protected NonEmptyArrayOfFolderChangeDescriptionsType updates;

    // Gets the value of the item property.
    public BaseFolderIdType getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(BaseFolderIdType value) {
        this.item = value;
    }

    // Gets the value of the updates property.
    public NonEmptyArrayOfFolderChangeDescriptionsType getUpdates() {
        return updates;
    }

    // Sets the value of the updates property.
    public void setUpdates(NonEmptyArrayOfFolderChangeDescriptionsType value) {
        this.updates = value;
    }

    public void setUpdates(FolderChangeDescriptionType[] value) {
        this.updates = new NonEmptyArrayOfFolderChangeDescriptionsType();
        for (FolderChangeDescriptionType obj : value) {
            if (obj != null) {
                this.updates.getAppendToFolderFieldOrSetFolderFieldOrDeleteFolderField().add(obj);
            }
        }
    }
}
