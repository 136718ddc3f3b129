package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeType", propOrder = { "item" })
public class SubscribeType
    extends BaseRequestType
{

    @XmlElements({ @XmlElement(name = "PullSubscriptionRequest", type = PullSubscriptionRequestType.class) })
    protected BaseSubscriptionRequestType item;

    // Gets the value of the item property.
    public BaseSubscriptionRequestType getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(BaseSubscriptionRequestType value) {
        this.item = value;
    }

}
