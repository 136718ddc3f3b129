package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfNotificationEventTypesType", propOrder = { "eventType" })
public class NonEmptyArrayOfNotificationEventTypesType
{

    @XmlElement(name = "EventType")
    protected List<NotificationEventTypeType> eventType;

    // Gets the live list of the eventType property, created empty on first use.
    public List<NotificationEventTypeType> getEventType() {
        if (eventType == null) {
            eventType = new ArrayList<NotificationEventTypeType>();
        }
        return this.eventType;
    }

}
