package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingSearchResultType", propOrder = { "subject", "sender", "recipients", "submittedTime", "messageTrackingReportId", "previousHopServer" })
public class FindMessageTrackingSearchResultType
{

    @XmlElement(name = "Subject", required = true)
    protected String subject;
    @XmlElement(name = "Sender", required = true)
    protected EmailAddressType sender;
    @XmlElement(name = "Recipients", required = true)
    protected ArrayOfRecipientsType recipients;
    @XmlElement(name = "SubmittedTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar submittedTime;
    @XmlElement(name = "MessageTrackingReportId", required = true)
    protected String messageTrackingReportId;
    @XmlElement(name = "PreviousHopServer")
    protected String previousHopServer;

    // Gets the value of the subject property.
    public String getSubject() {
        return subject;
    }

    // Sets the value of the subject property.
    public void setSubject(String value) {
        this.subject = value;
    }

    // Gets the value of the sender property.
    public EmailAddressType getSender() {
        return sender;
    }

    // Sets the value of the sender property.
    public void setSender(EmailAddressType value) {
        this.sender = value;
    }

    // Gets the value of the recipients property.
    public ArrayOfRecipientsType getRecipients() {
        return recipients;
    }

    // Sets the value of the recipients property.
    public void setRecipients(ArrayOfRecipientsType value) {
        this.recipients = value;
    }

    // Gets the value of the submittedTime property.
    public XMLGregorianCalendar getSubmittedTime() {
        return submittedTime;
    }

    // Sets the value of the submittedTime property.
    public void setSubmittedTime(XMLGregorianCalendar value) {
        this.submittedTime = value;
    }

    // Gets the value of the messageTrackingReportId property.
    public String getMessageTrackingReportId() {
        return messageTrackingReportId;
    }

    // Sets the value of the messageTrackingReportId property.
    public void setMessageTrackingReportId(String value) {
        this.messageTrackingReportId = value;
    }

    // Gets the value of the previousHopServer property.
    public String getPreviousHopServer() {
        return previousHopServer;
    }

    // Sets the value of the previousHopServer property.
    public void setPreviousHopServer(String value) {
        this.previousHopServer = value;
    }

}
