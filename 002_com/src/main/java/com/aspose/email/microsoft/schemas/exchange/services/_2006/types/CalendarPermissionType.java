package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionType", propOrder = { "readItems", "calendarPermissionLevel" })
public class CalendarPermissionType
    extends BasePermissionType
{

    @XmlElement(name = "ReadItems")
    protected CalendarPermissionReadAccessType readItems;
    @XmlElement(name = "CalendarPermissionLevel", required = true)
    protected CalendarPermissionLevelType calendarPermissionLevel;

    // Gets the value of the readItems property.
    public CalendarPermissionReadAccessType getReadItems() {
        return readItems;
    }

    // Sets the value of the readItems property.
    public void setReadItems(CalendarPermissionReadAccessType value) {
        this.readItems = value;
    }

    // Gets the value of the calendarPermissionLevel property.
    public CalendarPermissionLevelType getCalendarPermissionLevel() {
        return calendarPermissionLevel;
    }

    public boolean canCreateItemsSpecified() {
        return canCreateItems != null;
    }

    public boolean canCreateItems() {
        return this.isCanCreateItems();
    }

    public boolean canCreateSubFoldersSpecified() {
        return canCreateSubFolders != null;
    }

    public boolean canCreateSubFolders() {
        return this.isCanCreateSubFolders();
    }

    public boolean getDeleteItemsSpecified() {
        return deleteItems != null;
    }

    public boolean getEditItemsSpecified() {
        return editItems != null;
    }

    public boolean getReadItemsSpecified() {
        return readItems != null;
    }

    public boolean isFolderContactSpecified() {
        return isFolderContact != null;
    }

    public boolean isFolderContact() {
        return this.isIsFolderContact();
    }

    public boolean isFolderOwnerSpecified() {
        return isFolderOwner != null;
    }

    public boolean isFolderOwner() {
        return this.isIsFolderOwner();
    }

    public boolean isFolderVisibleSpecified() {
        return isFolderVisible != null;
    }

    public boolean isFolderVisible() {
        return this.isIsFolderVisible();
    }

}
