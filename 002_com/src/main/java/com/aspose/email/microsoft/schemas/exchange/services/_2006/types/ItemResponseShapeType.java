package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemResponseShapeType", propOrder = { "baseShape", "includeMimeContent", "bodyType", "additionalProperties" })
public class ItemResponseShapeType
{

    @XmlElement(name = "BaseShape", required = true)
    protected DefaultShapeNamesType baseShape;
    @XmlElement(name = "IncludeMimeContent")
    protected Boolean includeMimeContent;
    @XmlElement(name = "BodyType")
    protected BodyTypeType bodyType;
    @XmlElement(name = "AdditionalProperties")
    protected NonEmptyArrayOfPathsToElementType additionalProperties;

    // Sets the value of the baseShape property.
    public void setBaseShape(DefaultShapeNamesType value) {
        this.baseShape = value;
    }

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

    // Starts new additional properties from the array, each path wrapped in the element its kind
    // is written as; null entries are skipped.
    public void setAdditionalProperties(BasePathToElementType[] value) {
        this.additionalProperties = new NonEmptyArrayOfPathsToElementType();
        for (BasePathToElementType obj : value) {
            if (obj != null) {
                this.additionalProperties.getPath().add(ObjectFactory.getFactoryPath(obj));
            }
        }
    }
}
