package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEventsResponseMessageType", propOrder = { "notification" })
public class GetEventsResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "Notification")
    protected NotificationType notification;

    // Gets the value of the notification property.
    public NotificationType getNotification() {
        return notification;
    }

}
