package com.aspose.email;

/**
 * 
 * Represents recurring pattern of a calendar entry, which occurs every n'th month starting at certain date of a month and for certain number (or infinite) of occurrences.
 * 
 */
public class MapiCalendarMonthlyRecurrencePattern extends MapiCalendarYearlyAndMonthlyRecurrencePattern
{
}
