package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConflictResultsType", propOrder = { "count" })
public class ConflictResultsType
{

    @XmlElement(name = "Count", required = true)
    protected Integer count;

    // Gets the value of the count property.
    public Integer getCount() {
        return count;
    }

    // Sets the value of the count property.
    public void setCount(Integer value) {
        this.count = value;
    }

}
