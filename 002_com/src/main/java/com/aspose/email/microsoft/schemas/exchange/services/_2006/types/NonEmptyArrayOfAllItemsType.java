package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAllItemsType", propOrder = { "itemOrMessageOrCalendarItem" })
public class NonEmptyArrayOfAllItemsType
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
            @XmlElement(name = "PostItem", type = PostItemType.class),
            @XmlElement(name = "ReplyToItem", type = ReplyToItemType.class),
            @XmlElement(name = "ForwardItem", type = ForwardItemType.class),
            @XmlElement(name = "ReplyAllToItem", type = ReplyAllToItemType.class),
            @XmlElement(name = "SuppressReadReceipt", type = SuppressReadReceiptType.class) })
    protected List<ItemType> itemOrMessageOrCalendarItem;

    // Gets the live list of the itemOrMessageOrCalendarItem property, created empty on first use.
    public List<ItemType> getItemOrMessageOrCalendarItem() {
        if (itemOrMessageOrCalendarItem == null) {
            itemOrMessageOrCalendarItem = new ArrayList<ItemType>();
        }
        return this.itemOrMessageOrCalendarItem;
    }

    public List<ItemType> getItems() {
        return getItemOrMessageOrCalendarItem();
    }

    // Replaces the items with the given ones; null entries are skipped.
    public void setItems(ItemType[] value) {
        getItemOrMessageOrCalendarItem().clear();
        for (ItemType obj : value) {
            if (obj != null) {
                getItemOrMessageOrCalendarItem().add(obj);
            }
        }
    }
}
