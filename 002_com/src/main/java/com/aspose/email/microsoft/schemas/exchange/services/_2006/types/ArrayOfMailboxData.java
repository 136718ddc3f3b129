package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMailboxData", propOrder = { "mailboxData" })
public class ArrayOfMailboxData
{

    @XmlElement(name = "MailboxData")
    protected List<MailboxData> mailboxData;

    // Gets the live list of the mailboxData property, created empty on first use.
    public List<MailboxData> getMailboxData() {
        if (mailboxData == null) {
            mailboxData = new ArrayList<MailboxData>();
        }
        return this.mailboxData;
    }

    public void add(MailboxData value) {
        getMailboxData().add(value);
    }
}
