package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAttachmentsType", propOrder = { "itemAttachmentOrFileAttachment" })
public class ArrayOfAttachmentsType
{

    @XmlElements({ @XmlElement(name = "ItemAttachment", type = ItemAttachmentType.class),
            @XmlElement(name = "FileAttachment", type = FileAttachmentType.class) })
    protected List<AttachmentType> itemAttachmentOrFileAttachment;

    // Gets the live list of the itemAttachmentOrFileAttachment property, created empty on first use.
    public List<AttachmentType> getItemAttachmentOrFileAttachment() {
        if (itemAttachmentOrFileAttachment == null) {
            itemAttachmentOrFileAttachment = new ArrayList<AttachmentType>();
        }
        return this.itemAttachmentOrFileAttachment;
    }

    public AttachmentType get(int index) {
        return getItemAttachmentOrFileAttachment().get(index);
    }

    public int size() {
        return getItemAttachmentOrFileAttachment().size();
    }
}
