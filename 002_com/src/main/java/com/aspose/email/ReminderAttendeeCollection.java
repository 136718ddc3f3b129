package com.aspose.email;

/** 
 Contains a collection of attendees.
*/
public class ReminderAttendeeCollection extends com.aspose.email.system.collections.generic.List<ReminderAttendee>
{
}
