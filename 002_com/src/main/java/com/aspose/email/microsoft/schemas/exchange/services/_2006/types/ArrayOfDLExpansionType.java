package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDLExpansionType", propOrder = { "mailbox" })
public class ArrayOfDLExpansionType
{

    @XmlElement(name = "Mailbox")
    protected List<EmailAddressType> mailbox;

    // Gets the live list of the mailbox property, created empty on first use.
    public List<EmailAddressType> getMailbox() {
        if (mailbox == null) {
            mailbox = new ArrayList<EmailAddressType>();
        }
        return this.mailbox;
    }

}
