package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseFolderType", propOrder = { "folderId", "parentFolderId", "folderClass", "displayName", "totalCountEx", "childFolderCountEx", "extendedProperty" })
@XmlSeeAlso({ FolderType.class, CalendarFolderType.class, ContactsFolderType.class, SearchFolderType.class, TasksFolderType.class })
public abstract class BaseFolderType
{

    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;
    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;
    @XmlElement(name = "FolderClass")
    protected String folderClass;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "TotalCount")
    protected Integer totalCountEx;
    @XmlElement(name = "ChildFolderCount")
    protected Integer childFolderCountEx;
    @XmlElement(name = "ExtendedProperty")
    protected List<ExtendedPropertyType> extendedProperty;

    // Gets the value of the folderId property.
    public FolderIdType getFolderId() {
        return folderId;
    }

    // Sets the value of the folderId property.
    public void setFolderId(FolderIdType value) {
        this.folderId = value;
    }

    // Gets the value of the parentFolderId property.
    public FolderIdType getParentFolderId() {
        return parentFolderId;
    }

    // Sets the value of the parentFolderId property.
    public void setParentFolderId(FolderIdType value) {
        this.parentFolderId = value;
    }

    // Gets the value of the folderClass property.
    public String getFolderClass() {
        return folderClass;
    }

    // Sets the value of the folderClass property.
    public void setFolderClass(String value) {
        this.folderClass = value;
    }

    // Gets the value of the displayName property.
    public String getDisplayName() {
        return displayName;
    }

    // Sets the value of the displayName property.
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    // Gets the value of the totalCountEx property.
    public Integer getTotalCountEx() {
        return totalCountEx;
    }

    // Gets the value of the childFolderCountEx property.
    public Integer getChildFolderCountEx() {
        return childFolderCountEx;
    }

    // Gets the live list of the extendedProperty property, created empty on first use.
    public List<ExtendedPropertyType> getExtendedProperty() {
        if (extendedProperty == null) {
            extendedProperty = new ArrayList<ExtendedPropertyType>();
        }
        return this.extendedProperty;
    }

    public ExtendedPropertyType[] getExtendedPropertyArray() {
        return getExtendedProperty().toArray(new ExtendedPropertyType[0]);
    }

    // Starts a new list from the array; null entries are skipped.
    public void setExtendedProperty(ExtendedPropertyType[] value) {
        this.extendedProperty = new ArrayList<ExtendedPropertyType>();
        for (ExtendedPropertyType obj : value) {
            if (obj != null) {
                this.extendedProperty.add(obj);
            }
        }
    }

}
