package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfDelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddDelegateType", propOrder = { "delegateUsers" })
public class AddDelegateType
    extends BaseDelegateType
{

    @XmlElement(name = "DelegateUsers", required = true)
    protected ArrayOfDelegateUserType delegateUsers;

    // Gets the value of the delegateUsers property.
    public ArrayOfDelegateUserType getDelegateUsers() {
        return delegateUsers;
    }

    // Sets the value of the delegateUsers property.
    public void setDelegateUsers(ArrayOfDelegateUserType value) {
        this.delegateUsers = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setDelegateUsers(DelegateUserType[] value) {
        this.delegateUsers = new ArrayOfDelegateUserType();
        for (DelegateUserType obj : value) {
            if (obj != null) {
                this.delegateUsers.getDelegateUser().add(obj);
            }
        }
    }

    public DelegateUserType[] getDelegateUsersArray() {
        if (delegateUsers == null) {
            return null;
        }
        return delegateUsers.getDelegateUser().toArray(new DelegateUserType[0]);
    }

}
