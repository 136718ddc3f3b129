package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfUserIdType", propOrder = { "userId" })
public class ArrayOfUserIdType
{

    @XmlElement(name = "UserId")
    protected List<UserIdType> userId;

    // Gets the live list of the userId property, created empty on first use.
    public List<UserIdType> getUserId() {
        if (userId == null) {
            userId = new ArrayList<UserIdType>();
        }
        return this.userId;
    }

    public void add(UserIdType value) {
        getUserId().add(value);
    }
}
