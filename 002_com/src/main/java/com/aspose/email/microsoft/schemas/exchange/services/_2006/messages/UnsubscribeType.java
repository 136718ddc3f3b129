package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnsubscribeType", propOrder = { "subscriptionId" })
public class UnsubscribeType
    extends BaseRequestType
{

    @XmlElement(name = "SubscriptionId", required = true)
    protected String subscriptionId;

    // Gets the value of the subscriptionId property.
    public String getSubscriptionId() {
        return subscriptionId;
    }

    // Sets the value of the subscriptionId property.
    public void setSubscriptionId(String value) {
        this.subscriptionId = value;
    }

}
