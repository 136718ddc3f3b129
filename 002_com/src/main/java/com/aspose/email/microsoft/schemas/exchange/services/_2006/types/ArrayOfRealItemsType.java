package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRealItemsType", propOrder = { "itemOrMessageOrCalendarItem" })
public class ArrayOfRealItemsType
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
    protected List<ItemType> itemOrMessageOrCalendarItem;

    // Gets the live list of the itemOrMessageOrCalendarItem property, created empty on first use.
    public List<ItemType> getItemOrMessageOrCalendarItem() {
        if (itemOrMessageOrCalendarItem == null) {
            itemOrMessageOrCalendarItem = new ArrayList<ItemType>();
        }
        return this.itemOrMessageOrCalendarItem;
    }

    public ItemType[] getItems() {
        return getItemOrMessageOrCalendarItem().toArray(new ItemType[0]);
    }

    public ItemType[] getItemsArray() {
        return getItems();
    }
}
