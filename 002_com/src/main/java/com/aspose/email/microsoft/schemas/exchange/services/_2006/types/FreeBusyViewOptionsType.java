package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyViewOptionsType", propOrder = { "timeWindow", "mergedFreeBusyIntervalInMinutes", "requestedView" })
public class FreeBusyViewOptionsType
{

    @XmlElement(name = "TimeWindow", required = true)
    protected Duration timeWindow;
    @XmlElement(name = "MergedFreeBusyIntervalInMinutes")
    protected Integer mergedFreeBusyIntervalInMinutes;
    @XmlElement(name = "RequestedView")
    protected String requestedView;

    // Gets the value of the timeWindow property.
    public Duration getTimeWindow() {
        return timeWindow;
    }

    // Sets the value of the timeWindow property.
    public void setTimeWindow(Duration value) {
        this.timeWindow = value;
    }

    // Gets the value of the mergedFreeBusyIntervalInMinutes property.
    public Integer getMergedFreeBusyIntervalInMinutes() {
        return mergedFreeBusyIntervalInMinutes;
    }

    // Sets the value of the mergedFreeBusyIntervalInMinutes property.
    public void setMergedFreeBusyIntervalInMinutes(Integer value) {
        this.mergedFreeBusyIntervalInMinutes = value;
    }

    // Gets the value of the requestedView property.
    public String getRequestedView() {
        return requestedView;
    }

    // Sets the value of the requestedView property.
    public void setRequestedView(String value) {
        this.requestedView = value;
    }

}
