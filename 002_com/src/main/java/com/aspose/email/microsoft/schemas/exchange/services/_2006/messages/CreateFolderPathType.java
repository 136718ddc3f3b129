package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateFolderPathType", propOrder = { "parentFolderId", "relativeFolderPath" })
public class CreateFolderPathType
    extends BaseRequestType
{

    @XmlElement(name = "ParentFolderId", required = true)
    protected TargetFolderIdType parentFolderId;
    @XmlElement(name = "RelativeFolderPath", required = true)
    protected NonEmptyArrayOfFoldersType relativeFolderPath;

    // Gets the value of the parentFolderId property.
    public TargetFolderIdType getParentFolderId() {
        return parentFolderId;
    }

    // Sets the value of the parentFolderId property.
    public void setParentFolderId(TargetFolderIdType value) {
        this.parentFolderId = value;
    }

    // Gets the value of the relativeFolderPath property.
    public NonEmptyArrayOfFoldersType getRelativeFolderPath() {
        return relativeFolderPath;
    }

    // Sets the value of the relativeFolderPath property.
    public void setRelativeFolderPath(NonEmptyArrayOfFoldersType value) {
        this.relativeFolderPath = value;
    }

}
