package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDelegateUserType", propOrder = { "delegateUser" })
public class ArrayOfDelegateUserType
{

    @XmlElement(name = "DelegateUser")
    protected List<DelegateUserType> delegateUser;

    // Gets the live list of the delegateUser property, created empty on first use.
    public List<DelegateUserType> getDelegateUser() {
        if (delegateUser == null) {
            delegateUser = new ArrayList<DelegateUserType>();
        }
        return this.delegateUser;
    }

    public void add(DelegateUserType value) {
        getDelegateUser().add(value);
    }
}
