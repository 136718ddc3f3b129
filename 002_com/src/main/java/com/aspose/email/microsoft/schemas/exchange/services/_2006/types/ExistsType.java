package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExistsType", propOrder = { "item" })
public class ExistsType
    extends SearchExpressionType
{

    // Sets the path from a field path, wrapped in the element its kind is written as.
    public void setItem(BasePathToElementType value) {
        this.item = ObjectFactory.getFactoryPath(value);
    }

    @XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    protected JAXBElement<? extends BasePathToElementType> item;

    // Gets the value of the item property.
    public JAXBElement<? extends BasePathToElementType> getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(JAXBElement<? extends BasePathToElementType> value) {
        this.item = value;
    }
}
