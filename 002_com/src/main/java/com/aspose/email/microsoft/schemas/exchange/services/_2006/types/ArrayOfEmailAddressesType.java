package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEmailAddressesType", propOrder = { "address" })
public class ArrayOfEmailAddressesType
{

    @XmlElement(name = "Address")
    protected List<EmailAddressType> address;

    // Gets the live list of the address property, created empty on first use.
    public List<EmailAddressType> getAddress() {
        if (address == null) {
            address = new ArrayList<EmailAddressType>();
        }
        return this.address;
    }

}
