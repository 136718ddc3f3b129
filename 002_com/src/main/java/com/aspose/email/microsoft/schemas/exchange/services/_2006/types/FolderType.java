package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderType", propOrder = { "permissionSet", "unreadCount" })
@XmlSeeAlso({ SearchFolderType.class, TasksFolderType.class })
public class FolderType
    extends BaseFolderType
{

    @XmlElement(name = "PermissionSet")
    protected PermissionSetType permissionSet;
    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;

    // Gets the value of the permissionSet property.
    public PermissionSetType getPermissionSet() {
        return permissionSet;
    }

    // Sets the value of the permissionSet property.
    public void setPermissionSet(PermissionSetType value) {
        this.permissionSet = value;
    }

    // Gets the value of the unreadCount property.
    public Integer getUnreadCount() {
        return unreadCount;
    }

    // Sets the value of the unreadCount property.
    public void setUnreadCount(Integer value) {
        this.unreadCount = value;
    }

    public boolean getUnreadCountSpecified() {
        return unreadCount != null;
    }

}
