package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfUserIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveDelegateType", propOrder = { "userIds" })
public class RemoveDelegateType
    extends BaseDelegateType
{

    @XmlElement(name = "UserIds", required = true)
    protected ArrayOfUserIdType userIds;

    // Gets the value of the userIds property.
    public ArrayOfUserIdType getUserIds() {
        return userIds;
    }

    // Sets the value of the userIds property.
    public void setUserIds(ArrayOfUserIdType value) {
        this.userIds = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setUserIds(UserIdType[] value) {
        this.userIds = new ArrayOfUserIdType();
        for (UserIdType obj : value) {
            if (obj != null) {
                this.userIds.getUserId().add(obj);
            }
        }
    }

}
