package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyView", propOrder = { "freeBusyViewType", "mergedFreeBusy", "calendarEventArray", "workingHours" })
public class FreeBusyView
{

    @XmlElement(name = "FreeBusyViewType", required = true)
    protected String freeBusyViewType;
    @XmlElement(name = "MergedFreeBusy")
    protected String mergedFreeBusy;
    @XmlElement(name = "CalendarEventArray")
    protected ArrayOfCalendarEvent calendarEventArray;
    @XmlElement(name = "WorkingHours")
    protected WorkingHours workingHours;

    // Gets the value of the freeBusyViewType property.
    public String getFreeBusyViewType() {
        return freeBusyViewType;
    }

    // Sets the value of the freeBusyViewType property.
    public void setFreeBusyViewType(String value) {
        this.freeBusyViewType = value;
    }

    // Gets the value of the mergedFreeBusy property.
    public String getMergedFreeBusy() {
        return mergedFreeBusy;
    }

    // Sets the value of the mergedFreeBusy property.
    public void setMergedFreeBusy(String value) {
        this.mergedFreeBusy = value;
    }

    // Gets the value of the calendarEventArray property.
    public ArrayOfCalendarEvent getCalendarEventArray() {
        return calendarEventArray;
    }

    // Sets the value of the calendarEventArray property.
    public void setCalendarEventArray(ArrayOfCalendarEvent value) {
        this.calendarEventArray = value;
    }

    // Gets the value of the workingHours property.
    public WorkingHours getWorkingHours() {
        return workingHours;
    }

    // Sets the value of the workingHours property.
    public void setWorkingHours(WorkingHours value) {
        this.workingHours = value;
    }

}
