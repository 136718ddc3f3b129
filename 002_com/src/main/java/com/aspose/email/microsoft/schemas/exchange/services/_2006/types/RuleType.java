package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleType", propOrder = { "ruleId", "displayName", "priority", "isEnabled", "isNotSupported", "isInError", "conditions", "exceptions", "actions" })
public class RuleType
{

    @XmlElement(name = "RuleId")
    protected String ruleId;
    @XmlElement(name = "DisplayName", required = true)
    protected String displayName;
    @XmlElement(name = "Priority", required = true)
    protected Integer priority;
    @XmlElement(name = "IsEnabled", required = true)
    protected Boolean isEnabled;
    @XmlElement(name = "IsNotSupported")
    protected Boolean isNotSupported;
    @XmlElement(name = "IsInError")
    protected Boolean isInError;
    @XmlElement(name = "Conditions")
    protected RulePredicatesType conditions;
    @XmlElement(name = "Exceptions")
    protected RulePredicatesType exceptions;
    @XmlElement(name = "Actions")
    protected RuleActionsType actions;

    // Gets the value of the ruleId property.
    public String getRuleId() {
        return ruleId;
    }

    // Sets the value of the ruleId property.
    public void setRuleId(String value) {
        this.ruleId = value;
    }

    // Gets the value of the displayName property.
    public String getDisplayName() {
        return displayName;
    }

    // Sets the value of the displayName property.
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    // Gets the value of the priority property.
    public Integer getPriority() {
        return priority;
    }

    // Sets the value of the priority property.
    public void setPriority(Integer value) {
        this.priority = value;
    }

    // Gets the value of the isEnabled property.
    public Boolean isIsEnabled() {
        return isEnabled;
    }

    // Sets the value of the isEnabled property.
    public void setIsEnabled(Boolean value) {
        this.isEnabled = value;
    }

    // Gets the value of the isNotSupported property.
    public Boolean isIsNotSupported() {
        return isNotSupported;
    }

    public boolean isNotSupportedSpecified() {
        return isNotSupported != null;
    }

    // Gets the value of the isInError property.
    public Boolean isIsInError() {
        return isInError;
    }

    public boolean isInErrorSpecified() {
        return isInError != null;
    }

    // Gets the value of the conditions property.
    public RulePredicatesType getConditions() {
        return conditions;
    }

    // Sets the value of the conditions property.
    public void setConditions(RulePredicatesType value) {
        this.conditions = value;
    }

    // Gets the value of the exceptions property.
    public RulePredicatesType getExceptions() {
        return exceptions;
    }

    // Sets the value of the exceptions property.
    public void setExceptions(RulePredicatesType value) {
        this.exceptions = value;
    }

    // Gets the value of the actions property.
    public RuleActionsType getActions() {
        return actions;
    }

    // Sets the value of the actions property.
    public void setActions(RuleActionsType value) {
        this.actions = value;
    }

}
