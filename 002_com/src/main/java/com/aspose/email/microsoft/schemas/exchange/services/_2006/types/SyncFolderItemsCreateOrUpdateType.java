package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsCreateOrUpdateType", propOrder = { "itemEx" })
public class SyncFolderItemsCreateOrUpdateType
{

    @XmlElements({ @XmlElement(name = "Item", type = ItemType.class),
            @XmlElement(name = "Message", type = MessageType.class),
            @XmlElement(name = "CalendarItem", type = CalendarItemType.class),
            @XmlElement(name = "Contact", type = ContactItemType.class),
            @XmlElement(name = "DistributionList", type = DistributionListType.class),
            @XmlElement(name = "MeetingMessage", type = MeetingMessageType.class),
            @XmlElement(name = "MeetingRequest", type = MeetingRequestMessageType.class),
            @XmlElement(name = "MeetingResponse", type = MeetingResponseMessageType.class),
            @XmlElement(name = "MeetingCancellation", type = MeetingCancellationMessageType.class),
            @XmlElement(name = "Task", type = TaskType.class),
            @XmlElement(name = "PostItem", type = PostItemType.class) })
    protected ItemType itemEx;

    // Gets the value of the itemEx property.
    public ItemType getItemEx() {
        return itemEx;
    }

}
