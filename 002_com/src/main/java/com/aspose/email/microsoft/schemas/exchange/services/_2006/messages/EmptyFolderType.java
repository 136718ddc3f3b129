package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmptyFolderType", propOrder = { "folderIds" })
public class EmptyFolderType
    extends BaseRequestType
{

    @XmlElement(name = "FolderIds", required = true)
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;
    @XmlAttribute(name = "DeleteType", required = true)
    protected DisposalType deleteType;
    @XmlAttribute(name = "DeleteSubFolders", required = true)
    protected Boolean deleteSubFolders;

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

    // Sets the value of the deleteType property.
    public void setDeleteType(DisposalType value) {
        this.deleteType = value;
    }

    // Sets the value of the deleteSubFolders property.
    public void setDeleteSubFolders(Boolean value) {
        this.deleteSubFolders = value;
    }

}
