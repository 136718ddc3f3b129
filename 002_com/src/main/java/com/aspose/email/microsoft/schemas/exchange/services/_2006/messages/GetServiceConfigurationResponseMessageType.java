package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationResponseMessageType", propOrder = { "responseMessages" })
public class GetServiceConfigurationResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "ResponseMessages")
    protected ArrayOfServiceConfigurationResponseMessageType responseMessages;

    // Gets the value of the responseMessages property.
    public ArrayOfServiceConfigurationResponseMessageType getResponseMessages() {
        return responseMessages;
    }

}
