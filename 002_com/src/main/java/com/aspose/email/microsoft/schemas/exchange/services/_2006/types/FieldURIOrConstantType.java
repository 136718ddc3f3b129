package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldURIOrConstantType", propOrder = { "item" })
public class FieldURIOrConstantType
{

    @XmlElements({ @XmlElement(name = "Constant", type = ConstantValueType.class) })
    protected Object item;

    // Gets the value of the item property.
    public Object getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(Object value) {
        this.item = value;
    }

    public ConstantValueType getConstant() {
        return (item instanceof ConstantValueType) ? (ConstantValueType) item : null;
    }

    public void setConstant(ConstantValueType value) {
        this.item = value;
    }
}
