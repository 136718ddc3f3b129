package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentResponseShapeType", propOrder = { "includeMimeContent", "bodyType", "additionalProperties" })
public class AttachmentResponseShapeType
{

    @XmlElement(name = "IncludeMimeContent")
    protected Boolean includeMimeContent;
    @XmlElement(name = "BodyType")
    protected BodyTypeType bodyType;
    @XmlElement(name = "AdditionalProperties")
    protected NonEmptyArrayOfPathsToElementType additionalProperties;

    // Sets the value of the includeMimeContent property.
    public void setIncludeMimeContent(Boolean value) {
        this.includeMimeContent = value;
    }

    // Gets the value of the bodyType property.
    public BodyTypeType getBodyType() {
        return bodyType;
    }

    // Sets the value of the bodyType property.
    public void setBodyType(BodyTypeType value) {
        this.bodyType = value;
    }

    // Gets the value of the additionalProperties property.
    public NonEmptyArrayOfPathsToElementType getAdditionalProperties() {
        return additionalProperties;
    }

    // Sets the value of the additionalProperties property.
    public void setAdditionalProperties(NonEmptyArrayOfPathsToElementType value) {
        this.additionalProperties = value;
    }

}
