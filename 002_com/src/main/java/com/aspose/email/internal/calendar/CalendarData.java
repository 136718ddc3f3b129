package com.aspose.email.internal.calendar;

/** The Gregorian calendar's leap years. globalization.Calendar is the same calendar with more members. */
public class CalendarData {
    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }
}
