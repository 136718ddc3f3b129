package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAsJunkResponseMessageType", propOrder = { "movedItemId" })
public class MarkAsJunkResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "MovedItemId")
    protected ItemIdType movedItemId;

    // Gets the value of the movedItemId property.
    public ItemIdType getMovedItemId() {
        return movedItemId;
    }

}
