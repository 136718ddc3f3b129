package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleOperationErrorType", propOrder = { "operationIndex", "validationErrors" })
public class RuleOperationErrorType
{

    @XmlElement(name = "OperationIndex", required = true)
    protected Integer operationIndex;
    @XmlElement(name = "ValidationErrors", required = true)
    protected ArrayOfRuleValidationErrorsType validationErrors;

    // Gets the value of the operationIndex property.
    public Integer getOperationIndex() {
        return operationIndex;
    }

    // Gets the value of the validationErrors property.
    public ArrayOfRuleValidationErrorsType getValidationErrors() {
        return validationErrors;
    }

}
