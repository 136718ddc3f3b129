package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneCallInformationType", propOrder = { "phoneCallState", "connectionFailureCause", "sipResponseText", "sipResponseCode" })
public class PhoneCallInformationType
{

    @XmlElement(name = "PhoneCallState", required = true)
    protected PhoneCallStateType phoneCallState;
    @XmlElement(name = "ConnectionFailureCause", required = true)
    protected ConnectionFailureCauseType connectionFailureCause;
    @XmlElement(name = "SIPResponseText")
    protected String sipResponseText;
    @XmlElement(name = "SIPResponseCode")
    protected Integer sipResponseCode;

    // Gets the value of the phoneCallState property.
    public PhoneCallStateType getPhoneCallState() {
        return phoneCallState;
    }

    // Gets the value of the connectionFailureCause property.
    public ConnectionFailureCauseType getConnectionFailureCause() {
        return connectionFailureCause;
    }

    // Gets the value of the sipResponseText property.
    public String getSIPResponseText() {
        return sipResponseText;
    }

    // Gets the value of the sipResponseCode property.
    public Integer getSIPResponseCode() {
        return sipResponseCode;
    }

}
