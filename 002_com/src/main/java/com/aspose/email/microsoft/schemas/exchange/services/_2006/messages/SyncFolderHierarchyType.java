package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyType", propOrder = { "folderShape", "syncFolderId", "syncState" })
public class SyncFolderHierarchyType
    extends BaseRequestType
{

    @XmlElement(name = "FolderShape", required = true)
    protected FolderResponseShapeType folderShape;
    @XmlElement(name = "SyncFolderId")
    protected TargetFolderIdType syncFolderId;
    @XmlElement(name = "SyncState")
    protected String syncState;

    // Gets the value of the folderShape property.
    public FolderResponseShapeType getFolderShape() {
        return folderShape;
    }

    // Sets the value of the folderShape property.
    public void setFolderShape(FolderResponseShapeType value) {
        this.folderShape = value;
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

}
