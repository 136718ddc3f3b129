package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAttachmentType", propOrder = { "attachmentShape", "attachmentIds" })
public class GetAttachmentType
    extends BaseRequestType
{

    @XmlElement(name = "AttachmentShape")
    protected AttachmentResponseShapeType attachmentShape;
    @XmlElement(name = "AttachmentIds", required = true)
    protected NonEmptyArrayOfRequestAttachmentIdsType attachmentIds;

    // Gets the value of the attachmentShape property.
    public AttachmentResponseShapeType getAttachmentShape() {
        return attachmentShape;
    }

    // Sets the value of the attachmentShape property.
    public void setAttachmentShape(AttachmentResponseShapeType value) {
        this.attachmentShape = value;
    }

    // Gets the value of the attachmentIds property.
    public NonEmptyArrayOfRequestAttachmentIdsType getAttachmentIds() {
        return attachmentIds;
    }

    // Sets the value of the attachmentIds property.
    public void setAttachmentIds(NonEmptyArrayOfRequestAttachmentIdsType value) {
        this.attachmentIds = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setAttachmentIds(RequestAttachmentIdType[] value) {
        this.attachmentIds = new NonEmptyArrayOfRequestAttachmentIdsType();
        for (RequestAttachmentIdType obj : value) {
            if (obj != null) {
                this.attachmentIds.getAttachmentId().add(obj);
            }
        }
    }

}
