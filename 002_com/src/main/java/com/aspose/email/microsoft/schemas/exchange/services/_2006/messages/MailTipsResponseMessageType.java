package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTipsResponseMessageType", propOrder = { "mailTips" })
public class MailTipsResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "MailTips")
    protected MailTips mailTips;

    // Gets the value of the mailTips property.
    public MailTips getMailTips() {
        return mailTips;
    }

}
