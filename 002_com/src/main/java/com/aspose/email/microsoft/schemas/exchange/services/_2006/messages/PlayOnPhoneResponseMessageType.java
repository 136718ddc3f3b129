package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlayOnPhoneResponseMessageType", propOrder = { "phoneCallId" })
public class PlayOnPhoneResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "PhoneCallId")
    protected PhoneCallIdType phoneCallId;

    // Gets the value of the phoneCallId property.
    public PhoneCallIdType getPhoneCallId() {
        return phoneCallId;
    }

    // Sets the value of the phoneCallId property.
    public void setPhoneCallId(PhoneCallIdType value) {
        this.phoneCallId = value;
    }

}
