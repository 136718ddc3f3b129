package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/**
* Represents free/busy information of a calendar
 
   */
public class FreebusyCalendarInfo
{
   /**
    * Initializes a new instance of the FreebusyCalendarInfo class
     
    */
    public FreebusyCalendarInfo()
    {
    }

    /**
    * Initializes a new instance of the FreebusyCalendarInfo class
    * @param calendarId Gets id of the calendar
    * @param errors Calendar errors
     
    */
    public FreebusyCalendarInfo(String calendarId, ErrorDetails[] errors)
    {
        this(calendarId, Array.toGenericList(errors), null);
    }

    /**
    * Initializes a new instance of the FreebusyCalendarInfo class
    * @param calendarId Gets id of the calendar
    * @param busy Busy ranges
     
    */
    public FreebusyCalendarInfo(String calendarId, Range[] busy)
    {
        this(calendarId, null, Array.toGenericList(busy));
    }

    /**
    * Initializes a new instance of the FreebusyCalendarInfo class
    * @param calendarId Gets id of the calendar
    * @param errors Calendar errors
    * @param busy Busy ranges
     
    */
    public FreebusyCalendarInfo(String calendarId, Iterable<ErrorDetails> errors, Iterable<Range> busy)
    {
        this.calendarId = calendarId;
        if (errors != null)
        {
            for (ErrorDetails err : errors)
            {
                errorList.add(err);
            }
        }

        if (busy != null)
        {
            for (Range range : busy)
            {
                busyList.add(range);
            }
        }

    }

    /**
    * Gets id of the calendar
    
    */
    public final String getCalendarId()
    {
        return calendarId;
    }

    public final void setCalendarId(String value)
    {
        calendarId = value;
    }

    /**
    * Gets calendar errors
    
    */
    public final java.util.List<ErrorDetails> getErrors()
    {
        return List.toJava(getErrorList());
    }

    /**
    * Gets busy time ranges of the calendar
    
    */
    public final java.util.List<Range> getBusy()
    {
        return List.toJava(getBusyList());
    }

    /**
    * Id of the calendar
    
    */
    private String calendarId;
    private final List<ErrorDetails> errorList = new List<ErrorDetails>();

    private final List<Range> busyList =  new List<Range>();

	List<Range> getBusyList() {
		return busyList;
	}

	List<ErrorDetails> getErrorList() {
		return errorList;
	}

}
