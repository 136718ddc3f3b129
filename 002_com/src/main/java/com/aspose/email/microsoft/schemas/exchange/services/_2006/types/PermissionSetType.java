package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionSetType", propOrder = { "permissions" })
public class PermissionSetType
{

    @XmlElement(name = "Permissions")
    protected ArrayOfPermissionsType permissions;

    // Gets the value of the permissions property.
    public ArrayOfPermissionsType getPermissions() {
        return permissions;
    }

    // Sets the value of the permissions property.
    public void setPermissions(ArrayOfPermissionsType value) {
        this.permissions = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setPermissions(PermissionType[] value) {
        this.permissions = new ArrayOfPermissionsType();
        for (PermissionType obj : value) {
            if (obj != null) {
                this.permissions.getPermission().add(obj);
            }
        }
    }

}
