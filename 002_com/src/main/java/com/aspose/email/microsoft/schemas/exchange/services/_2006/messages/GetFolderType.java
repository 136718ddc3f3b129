package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetFolderType", propOrder = { "folderShape", "folderIds" })
public class GetFolderType
    extends BaseRequestType
{

    @XmlElement(name = "FolderShape", required = true)
    protected FolderResponseShapeType folderShape;
    @XmlElement(name = "FolderIds", required = true)
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;

    // Gets the value of the folderShape property.
    public FolderResponseShapeType getFolderShape() {
        return folderShape;
    }

    // Sets the value of the folderShape property.
    public void setFolderShape(FolderResponseShapeType value) {
        this.folderShape = value;
    }

    // Gets the value of the folderIds property.
    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    // Sets the value of the folderIds property.
    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setFolderIds(BaseFolderIdType[] value) {
        this.folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        for (BaseFolderIdType obj : value) {
            if (obj != null) {
                this.folderIds.getFolderIdOrDistinguishedFolderId().add(obj);
            }
        }
    }

}
