package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFieldOrdersType", propOrder = { "fieldOrder" })
public class NonEmptyArrayOfFieldOrdersType
{

    @XmlElement(name = "FieldOrder")
    protected List<FieldOrderType> fieldOrder;

    // Gets the live list of the fieldOrder property, created empty on first use.
    public List<FieldOrderType> getFieldOrder() {
        if (fieldOrder == null) {
            fieldOrder = new ArrayList<FieldOrderType>();
        }
        return this.fieldOrder;
    }

}
