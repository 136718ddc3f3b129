package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsType", propOrder = { "itemShape", "syncFolderId", "syncState", "ignore", "maxChangesReturned" })
public class SyncFolderItemsType
    extends BaseRequestType
{

    @XmlElement(name = "ItemShape", required = true)
    protected ItemResponseShapeType itemShape;
    @XmlElement(name = "SyncFolderId", required = true)
    protected TargetFolderIdType syncFolderId;
    @XmlElement(name = "SyncState")
    protected String syncState;
    @XmlElement(name = "Ignore")
    protected NonEmptyArrayOfBaseItemIdsType ignore;
    @XmlElement(name = "MaxChangesReturned", required = true)
    protected Integer maxChangesReturned;

    // Gets the value of the itemShape property.
    public ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    // Sets the value of the itemShape property.
    public void setItemShape(ItemResponseShapeType value) {
        this.itemShape = value;
    }

    // Gets the value of the syncFolderId property.
    public TargetFolderIdType getSyncFolderId() {
        return syncFolderId;
    }

    // Sets the value of the syncFolderId property.
    public void setSyncFolderId(TargetFolderIdType value) {
        this.syncFolderId = value;
    }

    // Gets the value of the syncState property.
    public String getSyncState() {
        return syncState;
    }

    // Sets the value of the syncState property.
    public void setSyncState(String value) {
        this.syncState = value;
    }

    // Sets the items whose changes are not returned.
    public void setIgnore(ItemIdType[] value) {
        this.ignore = new NonEmptyArrayOfBaseItemIdsType();
        for (ItemIdType id : value) {
            this.ignore.add(id);
        }
    }

    // Sets the value of the maxChangesReturned property.
    public void setMaxChangesReturned(Integer value) {
        this.maxChangesReturned = value;
    }

}
