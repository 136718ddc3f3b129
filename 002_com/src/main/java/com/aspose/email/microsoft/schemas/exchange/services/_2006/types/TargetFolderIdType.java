package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetFolderIdType", propOrder = { "item" })
public class TargetFolderIdType
{

    @XmlElements({ @XmlElement(name = "FolderId", type = FolderIdType.class),
            @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class) })
    protected BaseFolderIdType item;

    // Gets the value of the item property.
    public BaseFolderIdType getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(BaseFolderIdType value) {
        this.item = value;
    }

    public FolderIdType getFolderId() {
        return (item instanceof FolderIdType) ? (FolderIdType) item : null;
    }

    // Sets a folder id of the FolderId kind.
    public void setFolderId(FolderIdType value) {
        this.item = value;
    }

    public DistinguishedFolderIdType getDistinguishedFolderId() {
        return (item instanceof DistinguishedFolderIdType) ? (DistinguishedFolderIdType) item : null;
    }

    public void setDistinguishedFolderId(DistinguishedFolderIdType value) {
        this.item = value;
    }
}
