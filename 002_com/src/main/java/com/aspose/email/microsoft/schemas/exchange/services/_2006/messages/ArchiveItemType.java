package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArchiveItemType", propOrder = { "archiveSourceFolderId", "itemIds" })
public class ArchiveItemType
    extends BaseRequestType
{

    @XmlElement(name = "ArchiveSourceFolderId", required = true)
    protected TargetFolderIdType archiveSourceFolderId;
    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    // Gets the value of the archiveSourceFolderId property.
    public TargetFolderIdType getArchiveSourceFolderId() {
        return archiveSourceFolderId;
    }

    // Sets the value of the archiveSourceFolderId property.
    public void setArchiveSourceFolderId(TargetFolderIdType value) {
        this.archiveSourceFolderId = value;
    }

    // Gets the value of the itemIds property.
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    // Sets the value of the itemIds property.
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

}
