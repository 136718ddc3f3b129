package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemParentType", propOrder = { "items" })
public class FindItemParentType
{

    @XmlElement(name = "Items")
    protected ArrayOfRealItemsType items;
    @XmlAttribute(name = "IndexedPagingOffset")
    protected Integer indexedPagingOffset;
    @XmlAttribute(name = "TotalItemsInView")
    protected Integer totalItemsInView;
    @XmlAttribute(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;

    // Gets the value of the items property.
    public ArrayOfRealItemsType getItems() {
        return items;
    }

    // Sets the value of the items property.
    public void setItems(ArrayOfRealItemsType value) {
        this.items = value;
    }

    // Gets the value of the indexedPagingOffset property.
    public Integer getIndexedPagingOffset() {
        return indexedPagingOffset;
    }

    // Gets the value of the totalItemsInView property.
    public Integer getTotalItemsInView() {
        return totalItemsInView;
    }

    public boolean getTotalItemsInViewSpecified() {
        return totalItemsInView != null;
    }

    // Gets the value of the includesLastItemInRange property.
    public Boolean isIncludesLastItemInRange() {
        return includesLastItemInRange;
    }

    public boolean getIncludesLastItemInRangeSpecified() {
        return includesLastItemInRange != null;
    }

}
