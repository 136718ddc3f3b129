package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMessageTrackingReportRequestType", propOrder = { "scope", "domain", "messageTrackingReportId", "reportTemplate", "recipientFilter", "returnQueueEvents", "diagnosticsLevel" })
public class GetMessageTrackingReportRequestType
    extends BaseRequestType
{

    @XmlElement(name = "Scope", required = true)
    protected String scope;
    @XmlElement(name = "Domain", required = true)
    protected String domain;
    @XmlElement(name = "MessageTrackingReportId", required = true)
    protected String messageTrackingReportId;
    @XmlElement(name = "ReportTemplate", required = true)
    protected MessageTrackingReportTemplateType reportTemplate;
    @XmlElement(name = "RecipientFilter")
    protected EmailAddressType recipientFilter;
    @XmlElement(name = "ReturnQueueEvents", required = true)
    protected Boolean returnQueueEvents;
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

    // Gets the value of the messageTrackingReportId property.
    public String getMessageTrackingReportId() {
        return messageTrackingReportId;
    }

    // Sets the value of the messageTrackingReportId property.
    public void setMessageTrackingReportId(String value) {
        this.messageTrackingReportId = value;
    }

    // Gets the value of the reportTemplate property.
    public MessageTrackingReportTemplateType getReportTemplate() {
        return reportTemplate;
    }

    // Sets the value of the reportTemplate property.
    public void setReportTemplate(MessageTrackingReportTemplateType value) {
        this.reportTemplate = value;
    }

    // Gets the value of the recipientFilter property.
    public EmailAddressType getRecipientFilter() {
        return recipientFilter;
    }

    // Sets the value of the recipientFilter property.
    public void setRecipientFilter(EmailAddressType value) {
        this.recipientFilter = value;
    }

    // Sets the value of the returnQueueEvents property.
    public void setReturnQueueEvents(Boolean value) {
        this.returnQueueEvents = value;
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
