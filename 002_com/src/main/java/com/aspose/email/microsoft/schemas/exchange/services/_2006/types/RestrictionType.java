package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestrictionType", propOrder = { "item" })
public class RestrictionType
{

    @XmlElements({ @XmlElement(name = "Exists", type = ExistsType.class),
            @XmlElement(name = "Excludes", type = ExcludesType.class),
            @XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
            @XmlElement(name = "IsNotEqualTo", type = IsNotEqualToType.class),
            @XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
            @XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
            @XmlElement(name = "IsLessThan", type = IsLessThanType.class),
            @XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class),
            @XmlElement(name = "Contains", type = ContainsExpressionType.class),
            @XmlElement(name = "Not", type = NotType.class),
            @XmlElement(name = "And", type = AndType.class),
            @XmlElement(name = "Or", type = OrType.class) })
    protected SearchExpressionType item;

    // Gets the value of the item property.
    public SearchExpressionType getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(SearchExpressionType value) {
        this.item = value;
    }

}
