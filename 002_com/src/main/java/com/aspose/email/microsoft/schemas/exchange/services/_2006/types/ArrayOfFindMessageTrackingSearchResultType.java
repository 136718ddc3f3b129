package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFindMessageTrackingSearchResultType", propOrder = { "messageTrackingSearchResult" })
public class ArrayOfFindMessageTrackingSearchResultType
{

    @XmlElement(name = "MessageTrackingSearchResult")
    protected List<FindMessageTrackingSearchResultType> messageTrackingSearchResult;

    // Gets the live list of the messageTrackingSearchResult property, created empty on first use.
    public List<FindMessageTrackingSearchResultType> getMessageTrackingSearchResult() {
        if (messageTrackingSearchResult == null) {
            messageTrackingSearchResult = new ArrayList<FindMessageTrackingSearchResultType>();
        }
        return this.messageTrackingSearchResult;
    }

}
