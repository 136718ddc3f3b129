package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AndType", propOrder = { "existsOrExcludesOrIsEqualTo" })
public class AndType
    extends MultipleOperandBooleanExpressionType
{

    @XmlElements({ @XmlElement(name = "Excludes", type = ExcludesType.class),
            @XmlElement(name = "And", type = AndType.class),
            @XmlElement(name = "Or", type = OrType.class),
            @XmlElement(name = "Not", type = NotType.class),
            @XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class),
            @XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
            @XmlElement(name = "Exists", type = ExistsType.class),
            @XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
            @XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
            @XmlElement(name = "IsLessThan", type = IsLessThanType.class),
            @XmlElement(name = "IsNotEqualTo", type = IsNotEqualToType.class),
            @XmlElement(name = "Contains", type = ContainsExpressionType.class) })
    protected List<SearchExpressionType> existsOrExcludesOrIsEqualTo;

    // Gets the live list of the existsOrExcludesOrIsEqualTo property, created empty on first use.
    public List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo() {
        if (existsOrExcludesOrIsEqualTo == null) {
            existsOrExcludesOrIsEqualTo = new ArrayList<SearchExpressionType>();
        }
        return this.existsOrExcludesOrIsEqualTo;
    }

    // Appends the operands in order after any already there, as OrType.setItems does.
    public void setItems(SearchExpressionType[] value) {
        for (SearchExpressionType searchExpressionType : value) {
            getExistsOrExcludesOrIsEqualTo().add(searchExpressionType);
        }
    }
}
