package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasePagingType")
@XmlSeeAlso({ IndexedPageViewType.class })
public abstract class BasePagingType
{

    @XmlAttribute(name = "MaxEntriesReturned")
    protected Integer maxEntriesReturned;

    // Sets the value of the maxEntriesReturned property.
    public void setMaxEntriesReturned(Integer value) {
        this.maxEntriesReturned = value;
    }

}
