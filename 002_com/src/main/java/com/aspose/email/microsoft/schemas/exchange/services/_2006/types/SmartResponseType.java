package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SmartResponseType", propOrder = { "newBodyContent", "referenceItemId" })
@XmlSeeAlso({ ReplyToItemType.class, ReplyAllToItemType.class, ForwardItemType.class })
public class SmartResponseType
    extends SmartResponseBaseType
{

    @XmlElement(name = "NewBodyContent")
    protected BodyType newBodyContent;
    @XmlElement(name = "ReferenceItemId")
    protected ItemIdType referenceItemId;

    // Gets the value of the newBodyContent property.
    public BodyType getNewBodyContent() {
        return newBodyContent;
    }

    // Sets the value of the newBodyContent property.
    public void setNewBodyContent(BodyType value) {
        this.newBodyContent = value;
    }

    // Gets the value of the referenceItemId property.
    public ItemIdType getReferenceItemId() {
        return referenceItemId;
    }

    // Sets the value of the referenceItemId property.
    public void setReferenceItemId(ItemIdType value) {
        this.referenceItemId = value;
    }

}
