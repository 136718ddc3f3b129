package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFolderChangesType", propOrder = { "folderChange" })
public class NonEmptyArrayOfFolderChangesType
{

    @XmlElement(name = "FolderChange")
    protected List<FolderChangeType> folderChange;

    // Gets the live list of the folderChange property, created empty on first use.
    public List<FolderChangeType> getFolderChange() {
        if (folderChange == null) {
            folderChange = new ArrayList<FolderChangeType>();
        }
        return this.folderChange;
    }

}
