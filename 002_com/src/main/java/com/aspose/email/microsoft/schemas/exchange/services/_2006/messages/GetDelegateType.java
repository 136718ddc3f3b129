package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfUserIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDelegateType", propOrder = { "userIds" })
public class GetDelegateType
    extends BaseDelegateType
{

    @XmlElement(name = "UserIds")
    protected ArrayOfUserIdType userIds;
    @XmlAttribute(name = "IncludePermissions", required = true)
    protected Boolean includePermissions;

    // Gets the value of the userIds property.
    public ArrayOfUserIdType getUserIds() {
        return userIds;
    }

    // Sets the value of the userIds property.
    public void setUserIds(ArrayOfUserIdType value) {
        this.userIds = value;
    }

    // Sets the value of the includePermissions property.
    public void setIncludePermissions(Boolean value) {
        this.includePermissions = value;
    }

}
