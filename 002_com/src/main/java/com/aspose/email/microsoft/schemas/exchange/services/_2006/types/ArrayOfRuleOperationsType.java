package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationsType", propOrder = { "operations" })
public class ArrayOfRuleOperationsType
{

    @XmlElements({ @XmlElement(name = "CreateRuleOperation", type = CreateRuleOperationType.class),
            @XmlElement(name = "SetRuleOperation", type = SetRuleOperationType.class),
            @XmlElement(name = "DeleteRuleOperation", type = DeleteRuleOperationType.class) })
    protected List<RuleOperationType> operations;

    // Gets the live list of the operations property, created empty on first use.
    public List<RuleOperationType> getOperations() {
        if (operations == null) {
            operations = new ArrayList<RuleOperationType>();
        }
        return this.operations;
    }

    public void add(RuleOperationType value) {
        getOperations().add(value);
    }

    public RuleOperationType get(int index) {
        return getOperations().get(index);
    }
}
