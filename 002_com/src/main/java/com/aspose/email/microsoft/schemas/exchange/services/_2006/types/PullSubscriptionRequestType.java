package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PullSubscriptionRequestType", propOrder = { "timeout" })
public class PullSubscriptionRequestType
    extends BaseSubscriptionRequestType
{

    @XmlElement(name = "Timeout", required = true)
    protected Integer timeout;

    // Gets the value of the timeout property.
    public Integer getTimeout() {
        return timeout;
    }

    // Sets the value of the timeout property.
    public void setTimeout(Integer value) {
        this.timeout = value;
    }

}
