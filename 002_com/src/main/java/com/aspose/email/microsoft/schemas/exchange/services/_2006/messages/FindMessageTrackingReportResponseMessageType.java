package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFindMessageTrackingSearchResultType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportResponseMessageType", propOrder = { "messageTrackingSearchResults" })
public class FindMessageTrackingReportResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "MessageTrackingSearchResults")
    protected ArrayOfFindMessageTrackingSearchResultType messageTrackingSearchResults;

    // Gets the value of the messageTrackingSearchResults property.
    public ArrayOfFindMessageTrackingSearchResultType getMessageTrackingSearchResults() {
        return messageTrackingSearchResults;
    }

}
