package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleValidationErrorsType", propOrder = { "error" })
public class ArrayOfRuleValidationErrorsType
{

    @XmlElement(name = "Error")
    protected List<RuleValidationErrorType> error;

    // Gets the live list of the error property, created empty on first use.
    public List<RuleValidationErrorType> getError() {
        if (error == null) {
            error = new ArrayList<RuleValidationErrorType>();
        }
        return this.error;
    }

    public int size() {
        return getError().size();
    }
}
