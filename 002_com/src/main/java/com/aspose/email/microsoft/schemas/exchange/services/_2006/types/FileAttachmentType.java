package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileAttachmentType", propOrder = { "isContactPhoto", "content" })
public class FileAttachmentType
    extends AttachmentType
{

    @XmlElement(name = "IsContactPhoto")
    protected Boolean isContactPhoto;
    @XmlElement(name = "Content")
    protected byte[] content;

    // Gets the value of the isContactPhoto property.
    public Boolean isIsContactPhoto() {
        return isContactPhoto;
    }

    // Sets the value of the isContactPhoto property.
    public void setIsContactPhoto(Boolean value) {
        this.isContactPhoto = value;
    }

    public boolean isContactPhoto() {
        return Boolean.TRUE.equals(this.isIsContactPhoto());
    }

    public boolean isContactPhotoSpecified() {
        return isContactPhoto != null;
    }

    // Gets the value of the content property.
    public byte[] getContent() {
        return content;
    }

    // Sets the value of the content property.
    public void setContent(byte[] value) {
        this.content = value;
    }

}
