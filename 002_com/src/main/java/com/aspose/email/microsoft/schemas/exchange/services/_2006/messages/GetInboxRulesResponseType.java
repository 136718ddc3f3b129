package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInboxRulesResponseType", propOrder = { "inboxRules" })
public class GetInboxRulesResponseType
    extends ResponseMessageType
{

    @XmlElement(name = "InboxRules")
    protected List<RuleType> inboxRules;

    // Gets the live list of the inboxRules property, created empty on first use.
    public List<RuleType> getInboxRules() {
        if (inboxRules == null) {
            inboxRules = new ArrayList<RuleType>();
        }
        return this.inboxRules;
    }

}
