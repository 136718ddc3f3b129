package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingPeriod", propOrder = { "dayOfWeek", "startTimeInMinutes", "endTimeInMinutes" })
public class WorkingPeriod
{

    @XmlElement(name = "DayOfWeek")
    protected List<DayOfWeekType> dayOfWeek;
    @XmlElement(name = "StartTimeInMinutes", required = true)
    protected Integer startTimeInMinutes;
    @XmlElement(name = "EndTimeInMinutes", required = true)
    protected Integer endTimeInMinutes;

    // Gets the live list of the dayOfWeek property, created empty on first use.
    public List<DayOfWeekType> getDayOfWeek() {
        if (dayOfWeek == null) {
            dayOfWeek = new ArrayList<DayOfWeekType>();
        }
        return this.dayOfWeek;
    }

    // Gets the value of the startTimeInMinutes property.
    public Integer getStartTimeInMinutes() {
        return startTimeInMinutes;
    }

    // Gets the value of the endTimeInMinutes property.
    public Integer getEndTimeInMinutes() {
        return endTimeInMinutes;
    }

}
