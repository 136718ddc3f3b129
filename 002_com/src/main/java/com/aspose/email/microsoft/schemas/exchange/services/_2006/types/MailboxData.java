package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailboxData", propOrder = { "email", "attendeeType" })
public class MailboxData
{

    @XmlElement(name = "Email", required = true)
    protected EmailAddress email;
    @XmlElement(name = "AttendeeType", required = true)
    protected MeetingAttendeeType attendeeType;

    // Gets the value of the email property.
    public EmailAddress getEmail() {
        return email;
    }

    // Sets the value of the email property.
    public void setEmail(EmailAddress value) {
        this.email = value;
    }

    // Sets the value of the attendeeType property.
    public void setAttendeeType(MeetingAttendeeType value) {
        this.attendeeType = value;
    }

}
