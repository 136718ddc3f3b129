package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfResolutionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesResponseMessageType", propOrder = { "resolutionSet" })
public class ResolveNamesResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "ResolutionSet")
    protected ArrayOfResolutionType resolutionSet;

    // Gets the value of the resolutionSet property.
    public ArrayOfResolutionType getResolutionSet() {
        return resolutionSet;
    }

}
