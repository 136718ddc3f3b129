package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderInfoResponseMessageType", propOrder = { "folders" })
public class FolderInfoResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "Folders")
    protected ArrayOfFoldersType folders;

    // Gets the value of the folders property.
    public ArrayOfFoldersType getFolders() {
        return folders;
    }

    // Sets the value of the folders property.
    public void setFolders(ArrayOfFoldersType value) {
        this.folders = value;
    }

    public BaseFolderType[] getFoldersArray() {
        if (folders == null) {
            return null;
        }
        return folders.getFolderOrCalendarFolderOrContactsFolder().toArray(new BaseFolderType[0]);
    }

}
