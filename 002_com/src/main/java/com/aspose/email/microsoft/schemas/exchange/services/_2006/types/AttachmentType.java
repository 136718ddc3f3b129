package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentType", propOrder = { "attachmentId", "name", "contentType", "contentId", "contentLocation", "size" })
@XmlSeeAlso({ FileAttachmentType.class, ItemAttachmentType.class })
public class AttachmentType
{

    @XmlElement(name = "AttachmentId")
    protected AttachmentIdType attachmentId;
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "ContentType")
    protected String contentType;
    @XmlElement(name = "ContentId")
    protected String contentId;
    @XmlElement(name = "ContentLocation")
    protected String contentLocation;
    @XmlElement(name = "Size")
    protected Integer size;

    // Gets the value of the attachmentId property.
    public AttachmentIdType getAttachmentId() {
        return attachmentId;
    }

    // Gets the value of the name property.
    public String getName() {
        return name;
    }

    // Sets the value of the name property.
    public void setName(String value) {
        this.name = value;
    }

    // Gets the value of the contentType property.
    public String getContentType() {
        return contentType;
    }

    // Sets the value of the contentType property.
    public void setContentType(String value) {
        this.contentType = value;
    }

    // Gets the value of the contentId property.
    public String getContentId() {
        return contentId;
    }

    // Sets the value of the contentId property.
    public void setContentId(String value) {
        this.contentId = value;
    }

    // Gets the value of the contentLocation property.
    public String getContentLocation() {
        return contentLocation;
    }

    // Sets the value of the contentLocation property.
    public void setContentLocation(String value) {
        this.contentLocation = value;
    }

    // Gets the value of the size property.
    public Integer getSize() {
        return size;
    }

    // Sets the value of the size property.
    public void setSize(Integer value) {
        this.size = value;
    }

    public boolean getSizeSpecified() {
        return size != null;
    }

}
