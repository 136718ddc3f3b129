package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageTrackingReportType", propOrder = { "sender", "subject", "submitTime", "originalRecipients", "recipientTrackingEvents" })
public class MessageTrackingReportType
{

    @XmlElement(name = "Sender")
    protected EmailAddressType sender;
    @XmlElement(name = "Subject")
    protected String subject;
    @XmlElement(name = "SubmitTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar submitTime;
    @XmlElement(name = "OriginalRecipients")
    protected ArrayOfEmailAddressesType originalRecipients;
    @XmlElement(name = "RecipientTrackingEvents")
    protected ArrayOfRecipientTrackingEventType recipientTrackingEvents;

    // Gets the value of the sender property.
    public EmailAddressType getSender() {
        return sender;
    }

    // Sets the value of the sender property.
    public void setSender(EmailAddressType value) {
        this.sender = value;
    }

    // Gets the value of the subject property.
    public String getSubject() {
        return subject;
    }

    // Sets the value of the subject property.
    public void setSubject(String value) {
        this.subject = value;
    }

    // Gets the value of the submitTime property.
    public XMLGregorianCalendar getSubmitTime() {
        return submitTime;
    }

    // Sets the value of the submitTime property.
    public void setSubmitTime(XMLGregorianCalendar value) {
        this.submitTime = value;
    }

    // Gets the value of the originalRecipients property.
    public ArrayOfEmailAddressesType getOriginalRecipients() {
        return originalRecipients;
    }

    // Sets the value of the originalRecipients property.
    public void setOriginalRecipients(ArrayOfEmailAddressesType value) {
        this.originalRecipients = value;
    }

    // Gets the value of the recipientTrackingEvents property.
    public ArrayOfRecipientTrackingEventType getRecipientTrackingEvents() {
        return recipientTrackingEvents;
    }

    // Sets the value of the recipientTrackingEvents property.
    public void setRecipientTrackingEvents(ArrayOfRecipientTrackingEventType value) {
        this.recipientTrackingEvents = value;
    }

}
