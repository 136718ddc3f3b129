package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAllItemsAsReadType", propOrder = { "readFlag", "suppressReadReceipts", "folderIds" })
public class MarkAllItemsAsReadType
    extends BaseRequestType
{

    @XmlElement(name = "ReadFlag", required = true)
    protected Boolean readFlag;
    @XmlElement(name = "SuppressReadReceipts", required = true)
    protected Boolean suppressReadReceipts;
    @XmlElement(name = "FolderIds", required = true)
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;

    // Sets the value of the readFlag property.
    public void setReadFlag(Boolean value) {
        this.readFlag = value;
    }

    // Sets the value of the suppressReadReceipts property.
    public void setSuppressReadReceipts(Boolean value) {
        this.suppressReadReceipts = value;
    }

    // Gets the value of the folderIds property.
    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    // Sets the value of the folderIds property.
    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

}
