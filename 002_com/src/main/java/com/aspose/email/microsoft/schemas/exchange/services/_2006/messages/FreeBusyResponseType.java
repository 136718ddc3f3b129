package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyResponseType", propOrder = { "responseMessage", "freeBusyView" })
public class FreeBusyResponseType
{

    @XmlElement(name = "ResponseMessage")
    protected ResponseMessageType responseMessage;
    @XmlElement(name = "FreeBusyView")
    protected FreeBusyView freeBusyView;

    // Gets the value of the responseMessage property.
    public ResponseMessageType getResponseMessage() {
        return responseMessage;
    }

    // Gets the value of the freeBusyView property.
    public FreeBusyView getFreeBusyView() {
        return freeBusyView;
    }

}
