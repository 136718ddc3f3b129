package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedPropertyType", propOrder = { "extendedFieldURI", "item" })
public class ExtendedPropertyType
{

    @XmlElement(name = "ExtendedFieldURI", required = true)
    protected PathToExtendedFieldType extendedFieldURI;
    @XmlElements({ @XmlElement(name = "Value", type = String.class),
            @XmlElement(name = "Values", type = NonEmptyArrayOfPropertyValuesType.class) })
    protected Object item;

    // Gets the value of the extendedFieldURI property.
    public PathToExtendedFieldType getExtendedFieldURI() {
        return extendedFieldURI;
    }

    // Sets the value of the extendedFieldURI property.
    public void setExtendedFieldURI(PathToExtendedFieldType value) {
        this.extendedFieldURI = value;
    }

    // Gets the value of the item property.
    public Object getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(Object value) {
        this.item = value;
    }

    // Sets a single value; it replaces a list of values set before.
    public void setValue(String value) {
        this.item = value;
    }
}
