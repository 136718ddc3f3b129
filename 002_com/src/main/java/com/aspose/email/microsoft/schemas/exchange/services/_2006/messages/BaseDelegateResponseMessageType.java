package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseDelegateResponseMessageType", propOrder = { "responseMessages" })
public class BaseDelegateResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "ResponseMessages")
    protected ArrayOfDelegateUserResponseMessageType responseMessages;

    // Gets the value of the responseMessages property.
    public ArrayOfDelegateUserResponseMessageType getResponseMessages() {
        return responseMessages;
    }

    public DelegateUserResponseMessageType[] getResponseMessagesArray() {
        if (responseMessages == null) {
            return null;
        }
        return responseMessages.getDelegateUserResponseMessageType().toArray(new DelegateUserResponseMessageType[0]);
    }

}
