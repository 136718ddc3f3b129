package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEventsType", propOrder = { "subscriptionId", "watermark" })
public class GetEventsType
    extends BaseRequestType
{

    @XmlElement(name = "SubscriptionId", required = true)
    protected String subscriptionId;
    @XmlElement(name = "Watermark", required = true)
    protected String watermark;

    // Gets the value of the subscriptionId property.
    public String getSubscriptionId() {
        return subscriptionId;
    }

    // Sets the value of the subscriptionId property.
    public void setSubscriptionId(String value) {
        this.subscriptionId = value;
    }

    // Gets the value of the watermark property.
    public String getWatermark() {
        return watermark;
    }

    // Sets the value of the watermark property.
    public void setWatermark(String value) {
        this.watermark = value;
    }

}
