package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateRuleOperationType", propOrder = { "rule" })
public class CreateRuleOperationType
    extends RuleOperationType
{

    @XmlElement(name = "Rule", required = true)
    protected RuleType rule;

    // Gets the value of the rule property.
    public RuleType getRule() {
        return rule;
    }

    // Sets the value of the rule property.
    public void setRule(RuleType value) {
        this.rule = value;
    }

}
