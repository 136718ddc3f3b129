package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfMailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityRequestType", propOrder = { "timeZone", "mailboxDataArray", "freeBusyViewOptions" })
public class GetUserAvailabilityRequestType
    extends BaseRequestType
{

    @XmlElement(name = "TimeZone")
    protected SerializableTimeZone timeZone;
    @XmlElement(name = "MailboxDataArray", required = true)
    protected ArrayOfMailboxData mailboxDataArray;
    @XmlElement(name = "FreeBusyViewOptions")
    protected FreeBusyViewOptionsType freeBusyViewOptions;

    // Gets the value of the timeZone property.
    public SerializableTimeZone getTimeZone() {
        return timeZone;
    }

    // Sets the value of the timeZone property.
    public void setTimeZone(SerializableTimeZone value) {
        this.timeZone = value;
    }

    // Gets the value of the mailboxDataArray property.
    public ArrayOfMailboxData getMailboxDataArray() {
        return mailboxDataArray;
    }

    // Sets the value of the mailboxDataArray property.
    public void setMailboxDataArray(ArrayOfMailboxData value) {
        this.mailboxDataArray = value;
    }

    // Gets the value of the freeBusyViewOptions property.
    public FreeBusyViewOptionsType getFreeBusyViewOptions() {
        return freeBusyViewOptions;
    }

    // Sets the value of the freeBusyViewOptions property.
    public void setFreeBusyViewOptions(FreeBusyViewOptionsType value) {
        this.freeBusyViewOptions = value;
    }

    public void setMailboxDataArray(MailboxData[] value) {
        this.mailboxDataArray = new ArrayOfMailboxData();
        for (MailboxData obj : value) {
            if (obj != null) {
                this.mailboxDataArray.getMailboxData().add(obj);
            }
        }
    }
}
