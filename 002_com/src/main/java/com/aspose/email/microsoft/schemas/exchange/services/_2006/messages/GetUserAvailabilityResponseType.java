package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityResponseType", propOrder = { "freeBusyResponseArray" })
public class GetUserAvailabilityResponseType
{

    @XmlElement(name = "FreeBusyResponseArray")
    protected ArrayOfFreeBusyResponse freeBusyResponseArray;

    // Gets the value of the freeBusyResponseArray property.
    public ArrayOfFreeBusyResponse getFreeBusyResponseArray() {
        return freeBusyResponseArray;
    }

}
