package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfDLExpansionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpandDLResponseMessageType", propOrder = { "dlExpansion" })
public class ExpandDLResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "DLExpansion")
    protected ArrayOfDLExpansionType dlExpansion;

    // Gets the value of the dlExpansion property.
    public ArrayOfDLExpansionType getDLExpansion() {
        return dlExpansion;
    }

}
