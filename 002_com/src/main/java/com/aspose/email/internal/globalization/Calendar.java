package com.aspose.email.internal.globalization;

import com.aspose.email.internal.calendar.CalendarData;
import com.aspose.email.system.DateTime;

/** The Gregorian calendar, as cultures use it. */
public class Calendar extends CalendarData {
    public DateTime addWeeks(DateTime time, int weeks) {
        return time.addDays(7.0 * weeks);
    }

    /** 1 for January 1st. */
    public int getDayOfYear(DateTime time) {
        int day = time.getDay();
        for (int month = 1; month < time.getMonth(); month++)
            day += getDaysInMonth(time.getYear(), month);
        return day;
    }

    public int getDaysInMonth(int year, int month) {
        return DateTime.daysInMonth(year, month);
    }

    public int getDaysInYear(int year) {
        return isLeapYear(year) ? 366 : 365;
    }

    public int getMonthsInYear(int year) {
        return 12;
    }
}
