package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPeopleType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleResponseType", propOrder = { "people" })
public class FindPeopleResponseType
    extends ResponseMessageType
{

    @XmlElement(name = "People")
    protected ArrayOfPeopleType people;

    // Gets the value of the people property.
    public ArrayOfPeopleType getPeople() {
        return people;
    }

}
