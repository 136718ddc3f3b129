package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPermissionsType", propOrder = { "permission" })
public class ArrayOfPermissionsType
{

    @XmlElement(name = "Permission")
    protected List<PermissionType> permission;

    // Gets the live list of the permission property, created empty on first use.
    public List<PermissionType> getPermission() {
        if (permission == null) {
            permission = new ArrayList<PermissionType>();
        }
        return this.permission;
    }

    public void add(PermissionType value) {
        getPermission().add(value);
    }
}
