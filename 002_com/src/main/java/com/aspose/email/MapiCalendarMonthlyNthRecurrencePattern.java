package com.aspose.email;

/**
 * 
 * Represents recurring pattern of a calendar entry, which occurs on n'th week of a month starting at certain date of a month and for certain number (or infinite) of occurrences.
 * 
 */
public final class MapiCalendarMonthlyNthRecurrencePattern extends MapiCalendarYearlyAndMonthlyRecurrencePattern
{
}
