package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyViewOptionsType", propOrder = { "timeWindow", "requestedView" })
public class FreeBusyViewOptionsType
{

    @XmlElement(name = "TimeWindow", required = true)
    protected Duration timeWindow;

    // Sets the value of the timeWindow property.
    public void setTimeWindow(Duration value) {
        this.timeWindow = value;
    }

    // The schema writes the requested views as one element holding a space-separated list.
    @XmlList
    @XmlElement(name = "RequestedView", required = true)
    protected List<String> requestedView;

    // Gets the live list of the requested views, created empty on first use.
    public List<String> getRequestedView() {
        if (requestedView == null) {
            requestedView = new ArrayList<String>();
        }
        return this.requestedView;
    }
}
