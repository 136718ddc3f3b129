package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMessageTrackingReportResponseMessageType", propOrder = { "messageTrackingReport" })
public class GetMessageTrackingReportResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "MessageTrackingReport")
    protected MessageTrackingReportType messageTrackingReport;

    // Gets the value of the messageTrackingReport property.
    public MessageTrackingReportType getMessageTrackingReport() {
        return messageTrackingReport;
    }

}
