package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarFolderType", propOrder = { "permissionSet" })
public class CalendarFolderType
    extends BaseFolderType
{

    @XmlElement(name = "PermissionSet")
    protected CalendarPermissionSetType permissionSet;

    public CalendarPermissionSetType getPermissionSet() {
        return permissionSet;
    }

    public void setPermissionSet(CalendarPermissionSetType value) {
        this.permissionSet = value;
    }
}
