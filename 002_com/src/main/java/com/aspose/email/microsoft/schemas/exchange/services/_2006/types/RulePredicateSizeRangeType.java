package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateSizeRangeType", propOrder = { "minimumSize", "maximumSize" })
public class RulePredicateSizeRangeType
{

    @XmlElement(name = "MinimumSize")
    protected Integer minimumSize;
    @XmlElement(name = "MaximumSize")
    protected Integer maximumSize;

    // Gets the value of the minimumSize property.
    public Integer getMinimumSize() {
        return minimumSize;
    }

    // Sets the value of the minimumSize property.
    public void setMinimumSize(Integer value) {
        this.minimumSize = value;
    }

    public boolean getMinimumSizeSpecified() {
        return minimumSize != null;
    }

    // Gets the value of the maximumSize property.
    public Integer getMaximumSize() {
        return maximumSize;
    }

    // Sets the value of the maximumSize property.
    public void setMaximumSize(Integer value) {
        this.maximumSize = value;
    }

    public boolean getMaximumSizeSpecified() {
        return maximumSize != null;
    }

}
