package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleValidationErrorType", propOrder = { "fieldURI", "errorCode", "errorMessage", "fieldValue" })
public class RuleValidationErrorType
{

    @XmlElement(name = "FieldURI", required = true)
    protected RuleFieldURIType fieldURI;
    @XmlElement(name = "ErrorCode", required = true)
    protected String errorCode;
    @XmlElement(name = "ErrorMessage", required = true)
    protected String errorMessage;
    @XmlElement(name = "FieldValue", required = true)
    protected String fieldValue;

    // Gets the value of the fieldURI property.
    public RuleFieldURIType getFieldURI() {
        return fieldURI;
    }

    // Sets the value of the fieldURI property.
    public void setFieldURI(RuleFieldURIType value) {
        this.fieldURI = value;
    }

    // Gets the value of the errorCode property.
    public String getErrorCode() {
        return errorCode;
    }

    // Sets the value of the errorCode property.
    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    // Gets the value of the errorMessage property.
    public String getErrorMessage() {
        return errorMessage;
    }

    // Sets the value of the errorMessage property.
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    // Gets the value of the fieldValue property.
    public String getFieldValue() {
        return fieldValue;
    }

}
