package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndexedPageViewType")
public class IndexedPageViewType
    extends BasePagingType
{

    @XmlAttribute(name = "Offset", required = true)
    protected Integer offset;
    @XmlAttribute(name = "BasePoint", required = true)
    protected IndexBasePointType basePoint;

    // Gets the value of the offset property.
    public Integer getOffset() {
        return offset;
    }

    // Sets the value of the offset property.
    public void setOffset(Integer value) {
        this.offset = value;
    }

    // Sets the value of the basePoint property.
    public void setBasePoint(IndexBasePointType value) {
        this.basePoint = value;
    }

}
