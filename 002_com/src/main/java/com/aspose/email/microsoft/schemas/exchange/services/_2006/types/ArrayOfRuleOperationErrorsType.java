package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationErrorsType", propOrder = { "ruleOperationError" })
public class ArrayOfRuleOperationErrorsType
{

    @XmlElement(name = "RuleOperationError")
    protected List<RuleOperationErrorType> ruleOperationError;

    // Gets the live list of the ruleOperationError property, created empty on first use.
    public List<RuleOperationErrorType> getRuleOperationError() {
        if (ruleOperationError == null) {
            ruleOperationError = new ArrayList<RuleOperationErrorType>();
        }
        return this.ruleOperationError;
    }

    public int size() {
        return getRuleOperationError().size();
    }
}
