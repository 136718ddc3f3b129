package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportRequestType", propOrder = { "scope", "domain", "sender", "recipient", "subject", "startDateTime", "endDateTime", "messageId", "federatedDeliveryMailbox", "diagnosticsLevel" })
public class FindMessageTrackingReportRequestType
    extends BaseRequestType
{

    @XmlElement(name = "Scope", required = true)
    protected String scope;
    @XmlElement(name = "Domain", required = true)
    protected String domain;
    @XmlElement(name = "Sender")
    protected EmailAddressType sender;
    @XmlElement(name = "Recipient")
    protected EmailAddressType recipient;
    @XmlElement(name = "Subject")
    protected String subject;
    @XmlElement(name = "StartDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDateTime;
    @XmlElement(name = "EndDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDateTime;
    @XmlElement(name = "MessageId")
    protected String messageId;
    @XmlElement(name = "FederatedDeliveryMailbox")
    protected EmailAddressType federatedDeliveryMailbox;
    @XmlElement(name = "DiagnosticsLevel")
    protected String diagnosticsLevel;

    // Gets the value of the scope property.
    public String getScope() {
        return scope;
    }

    // Sets the value of the scope property.
    public void setScope(String value) {
        this.scope = value;
    }

    // Gets the value of the domain property.
    public String getDomain() {
        return domain;
    }

    // Sets the value of the domain property.
    public void setDomain(String value) {
        this.domain = value;
    }

    // Gets the value of the sender property.
    public EmailAddressType getSender() {
        return sender;
    }

    // Sets the value of the sender property.
    public void setSender(EmailAddressType value) {
        this.sender = value;
    }

    // Gets the value of the recipient property.
    public EmailAddressType getRecipient() {
        return recipient;
    }

    // Sets the value of the recipient property.
    public void setRecipient(EmailAddressType value) {
        this.recipient = value;
    }

    // Gets the value of the subject property.
    public String getSubject() {
        return subject;
    }

    // Sets the value of the subject property.
    public void setSubject(String value) {
        this.subject = value;
    }

    // Gets the value of the startDateTime property.
    public XMLGregorianCalendar getStartDateTime() {
        return startDateTime;
    }

    // Sets the value of the startDateTime property.
    public void setStartDateTime(XMLGregorianCalendar value) {
        this.startDateTime = value;
    }

    // Gets the value of the endDateTime property.
    public XMLGregorianCalendar getEndDateTime() {
        return endDateTime;
    }

    // Sets the value of the endDateTime property.
    public void setEndDateTime(XMLGregorianCalendar value) {
        this.endDateTime = value;
    }

    // Gets the value of the messageId property.
    public String getMessageId() {
        return messageId;
    }

    // Sets the value of the messageId property.
    public void setMessageId(String value) {
        this.messageId = value;
    }

    // Gets the value of the federatedDeliveryMailbox property.
    public EmailAddressType getFederatedDeliveryMailbox() {
        return federatedDeliveryMailbox;
    }

    // Sets the value of the federatedDeliveryMailbox property.
    public void setFederatedDeliveryMailbox(EmailAddressType value) {
        this.federatedDeliveryMailbox = value;
    }

    // Gets the value of the diagnosticsLevel property.
    public String getDiagnosticsLevel() {
        return diagnosticsLevel;
    }

    // Sets the value of the diagnosticsLevel property.
    public void setDiagnosticsLevel(String value) {
        this.diagnosticsLevel = value;
    }

}
