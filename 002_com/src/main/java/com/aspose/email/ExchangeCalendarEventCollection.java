package com.aspose.email;

/** 
 Represents the collection of calendar events.
*/
public final class ExchangeCalendarEventCollection extends com.aspose.email.system.collections.objectmodel.Collection<ExchangeCalendarEvent>
{
}
