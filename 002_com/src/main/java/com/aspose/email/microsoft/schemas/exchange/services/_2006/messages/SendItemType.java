package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendItemType", propOrder = { "itemIds", "savedItemFolderId" })
public class SendItemType
    extends BaseRequestType
{

    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderIdType savedItemFolderId;
    @XmlAttribute(name = "SaveItemToFolder", required = true)
    protected Boolean saveItemToFolder;

    // Gets the value of the itemIds property.
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    // Sets the value of the itemIds property.
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setItemIds(BaseItemIdType[] value) {
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (BaseItemIdType obj : value) {
            if (obj != null) {
                this.itemIds.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(obj);
            }
        }
    }

    // Gets the value of the savedItemFolderId property.
    public TargetFolderIdType getSavedItemFolderId() {
        return savedItemFolderId;
    }

    // Sets the value of the savedItemFolderId property.
    public void setSavedItemFolderId(TargetFolderIdType value) {
        this.savedItemFolderId = value;
    }

    // Sets the value of the saveItemToFolder property.
    public void setSaveItemToFolder(Boolean value) {
        this.saveItemToFolder = value;
    }

}
