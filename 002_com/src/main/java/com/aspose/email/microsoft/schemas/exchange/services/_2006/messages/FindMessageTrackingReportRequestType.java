package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportRequestType", propOrder = { "scope", "domain", "subject", "messageId", "diagnosticsLevel" })
public class FindMessageTrackingReportRequestType
    extends BaseRequestType
{

    @XmlElement(name = "Scope", required = true)
    protected String scope;
    @XmlElement(name = "Domain", required = true)
    protected String domain;
    @XmlElement(name = "Subject")
    protected String subject;
    @XmlElement(name = "MessageId")
    protected String messageId;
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

    // Gets the value of the subject property.
    public String getSubject() {
        return subject;
    }

    // Sets the value of the subject property.
    public void setSubject(String value) {
        this.subject = value;
    }

    // Gets the value of the messageId property.
    public String getMessageId() {
        return messageId;
    }

    // Sets the value of the messageId property.
    public void setMessageId(String value) {
        this.messageId = value;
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
