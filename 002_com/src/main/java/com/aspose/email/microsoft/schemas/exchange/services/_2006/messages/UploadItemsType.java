package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsType", propOrder = { "items" })
public class UploadItemsType
    extends BaseRequestType
{

    @XmlElement(name = "Items", required = true)
    protected NonEmptyArrayOfUploadItemsType items;

    // Gets the value of the items property.
    public NonEmptyArrayOfUploadItemsType getItems() {
        return items;
    }

    // Sets the value of the items property.
    public void setItems(NonEmptyArrayOfUploadItemsType value) {
        this.items = value;
    }

}
