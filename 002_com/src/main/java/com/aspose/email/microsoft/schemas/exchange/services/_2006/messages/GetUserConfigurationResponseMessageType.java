package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationResponseMessageType", propOrder = { "userConfiguration" })
public class GetUserConfigurationResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "UserConfiguration")
    protected UserConfigurationType userConfiguration;

    // Gets the value of the userConfiguration property.
    public UserConfigurationType getUserConfiguration() {
        return userConfiguration;
    }

    // Sets the value of the userConfiguration property.
    public void setUserConfiguration(UserConfigurationType value) {
        this.userConfiguration = value;
    }

}
