package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemType", propOrder = { "parentFolderId", "itemId", "data" })
public class UploadItemType
{

    @XmlElement(name = "ParentFolderId", required = true)
    protected FolderIdType parentFolderId;
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "Data", required = true)
    protected byte[] data;
    @XmlAttribute(name = "CreateAction", required = true)
    protected CreateActionType createAction;

    // Gets the value of the parentFolderId property.
    public FolderIdType getParentFolderId() {
        return parentFolderId;
    }

    // Sets the value of the parentFolderId property.
    public void setParentFolderId(FolderIdType value) {
        this.parentFolderId = value;
    }

    // Gets the value of the itemId property.
    public ItemIdType getItemId() {
        return itemId;
    }

    // Sets the value of the itemId property.
    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    // Gets the value of the data property.
    public byte[] getData() {
        return data;
    }

    // Sets the value of the data property.
    public void setData(byte[] value) {
        this.data = value;
    }

    // Sets the value of the createAction property.
    public void setCreateAction(CreateActionType value) {
        this.createAction = value;
    }

}
