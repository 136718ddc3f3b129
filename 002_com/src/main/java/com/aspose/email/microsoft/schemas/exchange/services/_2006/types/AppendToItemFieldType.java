package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppendToItemFieldType", propOrder = { "item1" })
public class AppendToItemFieldType
    extends ItemChangeDescriptionType
{

    @XmlElements({ @XmlElement(name = "Item", type = ItemType.class),
            @XmlElement(name = "Message", type = MessageType.class),
            @XmlElement(name = "CalendarItem", type = CalendarItemType.class),
            @XmlElement(name = "Contact", type = ContactItemType.class),
            @XmlElement(name = "DistributionList", type = DistributionListType.class),
            @XmlElement(name = "Task", type = TaskType.class),
            @XmlElement(name = "PostItem", type = PostItemType.class) })
    protected ItemType item1;

    // Sets the value of the item1 property.
    public void setItem1(ItemType value) {
        this.item1 = value;
    }

    public void setItem(BasePathToElementType value) {
        this.setPath(ObjectFactory.getFactoryPath(value));
    }

    public void setDistributionList(DistributionListType value) {
        this.item1 = value;
    }
}
