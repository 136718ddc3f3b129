package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallInformationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPhoneCallInformationResponseMessageType", propOrder = { "phoneCallInformation" })
public class GetPhoneCallInformationResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "PhoneCallInformation")
    protected PhoneCallInformationType phoneCallInformation;

    // Gets the value of the phoneCallInformation property.
    public PhoneCallInformationType getPhoneCallInformation() {
        return phoneCallInformation;
    }

}
