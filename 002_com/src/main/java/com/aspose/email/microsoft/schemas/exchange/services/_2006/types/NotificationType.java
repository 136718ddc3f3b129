package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationType", propOrder = { "subscriptionId", "previousWatermark", "moreEvents", "copiedEventOrCreatedEventOrDeletedEvent" })
public class NotificationType
{

    @XmlElement(name = "SubscriptionId", required = true)
    protected String subscriptionId;
    @XmlElement(name = "PreviousWatermark")
    protected String previousWatermark;
    @XmlElement(name = "MoreEvents")
    protected Boolean moreEvents;
    @XmlElements({ @XmlElement(name = "CopiedEvent", type = MovedCopiedEventType.class),
            @XmlElement(name = "CreatedEvent", type = BaseObjectChangedEventType.class),
            @XmlElement(name = "DeletedEvent", type = BaseObjectChangedEventType.class),
            @XmlElement(name = "ModifiedEvent", type = ModifiedEventType.class),
            @XmlElement(name = "MovedEvent", type = MovedCopiedEventType.class),
            @XmlElement(name = "NewMailEvent", type = BaseObjectChangedEventType.class),
            @XmlElement(name = "StatusEvent", type = BaseNotificationEventType.class),
            @XmlElement(name = "FreeBusyChangedEvent", type = BaseObjectChangedEventType.class) })
    protected List<BaseNotificationEventType> copiedEventOrCreatedEventOrDeletedEvent;

    // Gets the value of the subscriptionId property.
    public String getSubscriptionId() {
        return subscriptionId;
    }

    // Sets the value of the subscriptionId property.
    public void setSubscriptionId(String value) {
        this.subscriptionId = value;
    }

    // Gets the value of the previousWatermark property.
    public String getPreviousWatermark() {
        return previousWatermark;
    }

    // Sets the value of the previousWatermark property.
    public void setPreviousWatermark(String value) {
        this.previousWatermark = value;
    }

    // Gets the value of the moreEvents property.
    public Boolean isMoreEvents() {
        return moreEvents;
    }

    // Sets the value of the moreEvents property.
    public void setMoreEvents(Boolean value) {
        this.moreEvents = value;
    }

    // Gets the live list of the copiedEventOrCreatedEventOrDeletedEvent property, created empty on first use.
    public List<BaseNotificationEventType> getCopiedEventOrCreatedEventOrDeletedEvent() {
        if (copiedEventOrCreatedEventOrDeletedEvent == null) {
            copiedEventOrCreatedEventOrDeletedEvent = new ArrayList<BaseNotificationEventType>();
        }
        return this.copiedEventOrCreatedEventOrDeletedEvent;
    }

}
