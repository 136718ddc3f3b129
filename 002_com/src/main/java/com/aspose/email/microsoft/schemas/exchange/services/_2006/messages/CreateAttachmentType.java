package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateAttachmentType", propOrder = { "parentItemId", "attachments" })
public class CreateAttachmentType
    extends BaseRequestType
{

    @XmlElement(name = "ParentItemId", required = true)
    protected ItemIdType parentItemId;
    @XmlElement(name = "Attachments", required = true)
    protected NonEmptyArrayOfAttachmentsType attachments;

    // Sets the value of the parentItemId property.
    public void setParentItemId(ItemIdType value) {
        this.parentItemId = value;
    }

    // Gets the value of the attachments property.
    public NonEmptyArrayOfAttachmentsType getAttachments() {
        return attachments;
    }

    // Sets the value of the attachments property.
    public void setAttachments(NonEmptyArrayOfAttachmentsType value) {
        this.attachments = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setAttachments(AttachmentType[] value) {
        this.attachments = new NonEmptyArrayOfAttachmentsType();
        for (AttachmentType obj : value) {
            if (obj != null) {
                this.attachments.getItemAttachmentOrFileAttachment().add(obj);
            }
        }
    }

}
