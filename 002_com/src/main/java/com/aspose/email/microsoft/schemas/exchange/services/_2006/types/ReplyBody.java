package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplyBody", propOrder = { "message" })
public class ReplyBody
{

    @XmlElement(name = "Message")
    protected String message;

    // Gets the value of the message property.
    public String getMessage() {
        return message;
    }

    // Sets the value of the message property.
    public void setMessage(String value) {
        this.message = value;
    }

}
