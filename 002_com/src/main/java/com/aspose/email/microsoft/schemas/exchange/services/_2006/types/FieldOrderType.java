package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldOrderType", propOrder = { "path" })
public class FieldOrderType
{

    @XmlAttribute(name = "Order", required = true)
    protected SortDirectionType order;

    // Sets the value of the order property.
    public void setOrder(SortDirectionType value) {
        this.order = value;
    }

    @XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    protected JAXBElement<? extends BasePathToElementType> path;

    // Gets the value of the path property.
    public JAXBElement<? extends BasePathToElementType> getPath() {
        return path;
    }

    // Sets the value of the path property.
    public void setPath(JAXBElement<? extends BasePathToElementType> value) {
        this.path = value;
    }
}
