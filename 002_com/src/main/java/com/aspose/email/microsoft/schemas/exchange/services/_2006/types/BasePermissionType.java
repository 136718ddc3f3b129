package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasePermissionType", propOrder = { "userId", "canCreateItems", "canCreateSubFolders", "isFolderOwner", "isFolderVisible", "isFolderContact", "editItems", "deleteItems" })
@XmlSeeAlso({ PermissionType.class, CalendarPermissionType.class })
public abstract class BasePermissionType
{

    @XmlElement(name = "UserId", required = true)
    protected UserIdType userId;
    @XmlElement(name = "CanCreateItems")
    protected Boolean canCreateItems;
    @XmlElement(name = "CanCreateSubFolders")
    protected Boolean canCreateSubFolders;
    @XmlElement(name = "IsFolderOwner")
    protected Boolean isFolderOwner;
    @XmlElement(name = "IsFolderVisible")
    protected Boolean isFolderVisible;
    @XmlElement(name = "IsFolderContact")
    protected Boolean isFolderContact;
    @XmlElement(name = "EditItems")
    protected PermissionActionType editItems;
    @XmlElement(name = "DeleteItems")
    protected PermissionActionType deleteItems;

    // Gets the value of the userId property.
    public UserIdType getUserId() {
        return userId;
    }

    // Sets the value of the userId property.
    public void setUserId(UserIdType value) {
        this.userId = value;
    }

    // Gets the value of the canCreateItems property.
    public Boolean isCanCreateItems() {
        return canCreateItems;
    }

    // Sets the value of the canCreateItems property.
    public void setCanCreateItems(Boolean value) {
        this.canCreateItems = value;
    }

    // Gets the value of the canCreateSubFolders property.
    public Boolean isCanCreateSubFolders() {
        return canCreateSubFolders;
    }

    // Sets the value of the canCreateSubFolders property.
    public void setCanCreateSubFolders(Boolean value) {
        this.canCreateSubFolders = value;
    }

    // Gets the value of the isFolderOwner property.
    public Boolean isIsFolderOwner() {
        return isFolderOwner;
    }

    // Sets the value of the isFolderOwner property.
    public void setIsFolderOwner(Boolean value) {
        this.isFolderOwner = value;
    }

    // Gets the value of the isFolderVisible property.
    public Boolean isIsFolderVisible() {
        return isFolderVisible;
    }

    // Sets the value of the isFolderVisible property.
    public void setIsFolderVisible(Boolean value) {
        this.isFolderVisible = value;
    }

    // Gets the value of the isFolderContact property.
    public Boolean isIsFolderContact() {
        return isFolderContact;
    }

    // Sets the value of the isFolderContact property.
    public void setIsFolderContact(Boolean value) {
        this.isFolderContact = value;
    }

    // Gets the value of the editItems property.
    public PermissionActionType getEditItems() {
        return editItems;
    }

    // Sets the value of the editItems property.
    public void setEditItems(PermissionActionType value) {
        this.editItems = value;
    }

    // Gets the value of the deleteItems property.
    public PermissionActionType getDeleteItems() {
        return deleteItems;
    }

    // Sets the value of the deleteItems property.
    public void setDeleteItems(PermissionActionType value) {
        this.deleteItems = value;
    }

}
