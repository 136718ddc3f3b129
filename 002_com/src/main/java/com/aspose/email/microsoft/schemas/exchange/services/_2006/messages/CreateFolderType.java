package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateFolderType", propOrder = { "parentFolderId", "folders" })
public class CreateFolderType
    extends BaseRequestType
{

    @XmlElement(name = "ParentFolderId", required = true)
    protected TargetFolderIdType parentFolderId;
    @XmlElement(name = "Folders", required = true)
    protected NonEmptyArrayOfFoldersType folders;

    // Gets the value of the parentFolderId property.
    public TargetFolderIdType getParentFolderId() {
        return parentFolderId;
    }

    // Sets the value of the parentFolderId property.
    public void setParentFolderId(TargetFolderIdType value) {
        this.parentFolderId = value;
    }

    // Gets the value of the folders property.
    public NonEmptyArrayOfFoldersType getFolders() {
        return folders;
    }

    // Sets the value of the folders property.
    public void setFolders(NonEmptyArrayOfFoldersType value) {
        this.folders = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setFolders(BaseFolderType[] value) {
        this.folders = new NonEmptyArrayOfFoldersType();
        for (BaseFolderType obj : value) {
            if (obj != null) {
                this.folders.getFolderOrCalendarFolderOrContactsFolder().add(obj);
            }
        }
    }

}
