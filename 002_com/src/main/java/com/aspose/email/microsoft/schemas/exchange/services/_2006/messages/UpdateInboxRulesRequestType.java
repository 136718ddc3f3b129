package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRuleOperationsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesRequestType", propOrder = { "mailboxSmtpAddress", "removeOutlookRuleBlob", "operations" })
public class UpdateInboxRulesRequestType
    extends BaseRequestType
{

    @XmlElement(name = "MailboxSmtpAddress")
    protected String mailboxSmtpAddress;
    @XmlElement(name = "RemoveOutlookRuleBlob")
    protected Boolean removeOutlookRuleBlob;
    @XmlElement(name = "Operations", required = true)
    protected ArrayOfRuleOperationsType operations;

    // Sets the value of the mailboxSmtpAddress property.
    public void setMailboxSmtpAddress(String value) {
        this.mailboxSmtpAddress = value;
    }

    // Sets the value of the removeOutlookRuleBlob property.
    public void setRemoveOutlookRuleBlob(Boolean value) {
        this.removeOutlookRuleBlob = value;
    }

    // Gets the value of the operations property.
    public ArrayOfRuleOperationsType getOperations() {
        return operations;
    }

    // Sets the value of the operations property.
    public void setOperations(ArrayOfRuleOperationsType value) {
        this.operations = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setOperations(RuleOperationType[] value) {
        this.operations = new ArrayOfRuleOperationsType();
        for (RuleOperationType obj : value) {
            if (obj != null) {
                this.operations.getOperations().add(obj);
            }
        }
    }

}
