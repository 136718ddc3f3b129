package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationType", propOrder = { "subscriptionId", "copiedEventOrCreatedEventOrDeletedEvent" })
public class NotificationType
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

    // Each event keeps the element name it came in (CopiedEvent, CreatedEvent, ...), which tells
    // its kind; the names are declared in this package's ObjectFactory.
    @XmlElementRefs({
        @XmlElementRef(name = "CopiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "CreatedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "DeletedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "ModifiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "MovedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "NewMailEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "StatusEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "FreeBusyChangedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<? extends BaseNotificationEventType>> copiedEventOrCreatedEventOrDeletedEvent;

    // Gets the live list of the events, created empty on first use.
    public List<JAXBElement<? extends BaseNotificationEventType>> getCopiedEventOrCreatedEventOrDeletedEvent() {
        if (copiedEventOrCreatedEventOrDeletedEvent == null) {
            copiedEventOrCreatedEventOrDeletedEvent = new ArrayList<JAXBElement<? extends BaseNotificationEventType>>();
        }
        return this.copiedEventOrCreatedEventOrDeletedEvent;
    }
}
