package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChangeDescriptionType", propOrder = { "path" })
@XmlSeeAlso({ ItemChangeDescriptionType.class, FolderChangeDescriptionType.class })
public abstract class ChangeDescriptionType
{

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
