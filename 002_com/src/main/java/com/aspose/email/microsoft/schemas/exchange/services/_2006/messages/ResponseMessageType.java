package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseMessageType", propOrder = { "messageText", "responseCode" })
public class ResponseMessageType
{

    @XmlElement(name = "MessageText")
    protected String messageText;
    @XmlElement(name = "ResponseCode")
    protected ResponseCodeType responseCode;
    @XmlAttribute(name = "ResponseClass", required = true)
    protected ResponseClassType responseClass;

    // Gets the value of the messageText property.
    public String getMessageText() {
        return messageText;
    }

    // Gets the value of the responseCode property.
    public ResponseCodeType getResponseCode() {
        return responseCode;
    }

    // Sets the value of the responseCode property.
    public void setResponseCode(ResponseCodeType value) {
        this.responseCode = value;
    }

    // Gets the value of the responseClass property.
    public ResponseClassType getResponseClass() {
        return responseClass;
    }

    public boolean getResponseCodeSpecified() {
        return responseCode != null;
    }

}
