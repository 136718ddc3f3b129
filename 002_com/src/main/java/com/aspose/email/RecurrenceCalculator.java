/*
 * Date arithmetic for recurrence rules: counting a weekday in a month or year, finding the nth or
 * nth-from-last weekday, and working with weeks that start on a chosen day. A negative occurrence
 * is turned into a positive one by normalizeOccurrence, using a total from the matching count
 * method. getNthWeekdayFromDate then steps forward from the month or year start to the first
 * matching weekday and adds whole weeks. Week-of-year methods rely on getFirstWeekStart, whose
 * week 1 holds at least four January days, and on weeksInYear, which takes leap years from the
 * current culture's calendar.
 */
package com.aspose.email;

import com.aspose.email.internal.calendar.CalendarData;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceCalculator {
    /**
     * Steps back a week at a time while still in the same month, giving which occurrence of its
     * weekday the date is; for example, the 15th counts the 15th, 8th and 1st, giving 3.
     */
    static int countSameWeekdayInMonth(com.aspose.email.system.DateTime date) {
        com.aspose.email.system.DateTime dateCopy = date.Clone();
        int counter = 0;
        while (dateCopy.getMonth() == date.getMonth()) {
            counter++;
            dateCopy.addDays(-7.0).CloneTo(dateCopy);
        }
        return counter;
    }

    /**
     * Walks day by day from the 1st until the first matching weekday, then a week at a time, so
     * the result is 4 or 5.
     */
    static int countWeekdayInMonth(com.aspose.email.system.DateTime date, int dayOfWeek) {
        com.aspose.email.system.DateTime dateCopy = new com.aspose.email.system.DateTime(date.getYear(), date.getMonth(), 1, 0, 0, 0);
        int counter = 0;
        int delta = 1;
        while (dateCopy.getMonth() == date.getMonth()) {
            if (dateCopy.getDayOfWeek() == dayOfWeek) {
                counter++;
                delta = 7;
            }
            dateCopy.addDays(delta).CloneTo(dateCopy);
        }
        return counter;
    }

    static DateTime getNthWeekdayOfMonth(com.aspose.email.system.DateTime date, ByDay nth) {
        // The occurrence check only runs while Assertions are enabled.
        Preconditions.requireNonNull(nth, zblv.a(new byte[]{}));
        Assertions.check(!nth.isAllOccurrences());
        // The month start keeps the input's hour, minute and second, so the result does too.
        com.aspose.email.system.DateTime monthDate = new com.aspose.email.system.DateTime(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(), date.getSecond());
        // For example, -1 for a month with 5 Fridays becomes 5, and the result is the first Friday
        // plus 28 days.
        int n = normalizeOccurrence(nth.getNthOccurrence(), countWeekdayInMonth(date.Clone(), nth.getDayOfWeek()));
        return getNthWeekdayFromDate(monthDate.Clone(), new ByDay(n, nth.getDayOfWeek()));
    }

    /**
     * Same backward weekly count as the month version, but bounded by the year.
     */
    static int countSameWeekdayInYear(com.aspose.email.system.DateTime startTime) {
        int counter = 0;
        com.aspose.email.system.DateTime dateCopy = startTime.Clone();
        while (dateCopy.getYear() == startTime.getYear()) {
            counter++;
            dateCopy.addDays(-7.0).CloneTo(dateCopy);
        }
        return counter;
    }

    /**
     * Finds the first matching weekday of January, then steps weekly, giving 52 or 53.
     */
    static int countWeekdayInYear(com.aspose.email.system.DateTime date, int dayOfWeek) {
        com.aspose.email.system.DateTime dateCopy = new com.aspose.email.system.DateTime(date.getYear(), 1, 1, 0, 0, 0);
        int counter = 0;
        int delta = 1;
        while (dateCopy.getYear() == date.getYear()) {
            if (dateCopy.getDayOfWeek() == dayOfWeek) {
                counter++;
                delta = 7;
            }
            dateCopy.addDays(delta).CloneTo(dateCopy);
        }
        return counter;
    }

    static DateTime getNthWeekdayOfYear(DateTime start, ByDay nth) {
        Assertions.check(!nth.isAllOccurrences());
        com.aspose.email.system.DateTime yearStart = new com.aspose.email.system.DateTime(start.getYear(), 1, 1, start.getHour(), start.getMinute(), start.getSecond());
        int n = normalizeOccurrence(nth.getNthOccurrence(), countWeekdayInYear(start.Clone(), nth.getDayOfWeek()));
        return getNthWeekdayFromDate(yearStart.Clone(), new ByDay(n, nth.getDayOfWeek()));
    }

    /**
     * Counts which week of its week-based year the date falls in, where weeks start on dayOfWeek.
     * The next year's first week start is used if the date has reached it, otherwise this year's.
     * A date before this year's first week start returns 0.
     */
    static int countWeekdayUpTo(DateTime date, int dayOfWeek) {
        int counter = 0;
        com.aspose.email.system.DateTime dateCopy = date.Clone();
        com.aspose.email.system.DateTime boundary = getFirstWeekStart(date.getYear() + 1, dayOfWeek).Clone();
        if (DateTime.op_GreaterThan(boundary, date)) {
            getFirstWeekStart(date.getYear(), dayOfWeek).CloneTo(boundary);
        }
        while (DateTime.op_GreaterThanOrEqual(dateCopy, boundary)) {
            counter++;
            dateCopy.addDays(-7.0).CloneTo(dateCopy);
        }
        return counter;
    }

    static int weeksInYear(int year, int firstDayOfWeek) {
        CalendarData calendarData = DefaultCharset.getCurrent().getCalendar();
        // Only the weekday of January 1 matters; the time parts are ignored.
        int jan1DayOfWeek = daysFromWeekStart((new DateTime(year, 1, 1, 1, 1, 1)).getDayOfWeek(), firstDayOfWeek);
        // With January 1 three days after the week start, for example a Thursday when weeks start
        // on Monday, the year has 53 weeks; in a leap year, two days after also gives 53.
        if (jan1DayOfWeek == 3) {
            return 53;
        }
        if (calendarData.isLeapYear(year) && jan1DayOfWeek == 2) {
            return 53;
        }
        return 52;
    }

    /**
     * Resolves a week number and weekday to a date. For example, -1 for a 53-week year becomes
     * week 53, so the result is the first week start plus the weekday offset plus 364 days.
     */
    static DateTime getDateByWeekRule(int year, ByDay rule, int firstDayOfWeek) {
        // Occurrence 0 is rejected, because it would give the day 7 days before week 1.
        if (rule.getNthOccurrence() == 0) {
            throw new ArgumentException(zblv.a(new byte[]{}));
        }
        com.aspose.email.system.DateTime start = getFirstWeekStart(year, firstDayOfWeek).Clone();
        int daysFromStart = daysFromWeekStart(rule.getDayOfWeek(), firstDayOfWeek);
        int weeksInTheYear = weeksInYear(year, firstDayOfWeek);
        int weekN = normalizeOccurrence(rule.getNthOccurrence(), weeksInTheYear);

        start.addDays(daysFromStart).CloneTo(start);

        return start.addDays(7 * (weekN - 1));
    }

    /**
     * If January 1 falls four or more days into its week, week 1 starts the following week. For
     * example, with weeks starting on Monday and January 1 a Friday, the offset is 4, so week 1
     * starts on January 4.
     */
    static DateTime getFirstWeekStart(int year, int firstDayOfWeek) {
        com.aspose.email.system.DateTime yearStart = new com.aspose.email.system.DateTime(year, 1, 1, 0, 0, 0);
        int daysFromStart = daysFromWeekStart(yearStart.getDayOfWeek(), firstDayOfWeek);
        if (daysFromStart > 3) {
            return yearStart.addDays(7 - daysFromStart);
        } else {
            return yearStart.addDays(-daysFromStart);
        }
    }

    /**
     * Non-negative values pass through unchanged; -1 with a count of 5 gives 5, and -2 gives 4.
     */
    static int normalizeOccurrence(int n, int countDays) {
        return n >= 0 ? n : countDays + n + 1;
    }

    private static com.aspose.email.system.DateTime getNthWeekdayFromDate(com.aspose.email.system.DateTime monthDate, ByDay nth) {
        return alignToWeekday(monthDate.Clone(), nth.getDayOfWeek()).addDays(7 * (nth.getNthOccurrence() - 1));
    }

    /**
     * Moves forward 0 to 6 days to the required weekday, comparing ordinals from ContentHelper.
     * For example, start ordinal 5 and required ordinal 1 give 1+7-5=3 days.
     */
    private static com.aspose.email.system.DateTime alignToWeekday(com.aspose.email.system.DateTime startTime, int dayOfWeek) {
        int startDay = ContentHelper.ordinalOf(startTime.getDayOfWeek());
        int requiredDay = ContentHelper.ordinalOf(dayOfWeek);
        int increment = requiredDay + ((startDay <= requiredDay) ? 0 : 7) - startDay;
        return startTime.addDays(increment);
    }

    /**
     * Steps back to the first day of the week, then rebuilds the date at midnight to drop the time
     * of day.
     */
    static com.aspose.email.system.DateTime getWeekStart(com.aspose.email.system.DateTime day, int firstDayOfWeek) {
        com.aspose.email.system.DateTime weekStart = new com.aspose.email.system.DateTime();
        day.addDays(-daysFromWeekStart(day.getDayOfWeek(), firstDayOfWeek)).CloneTo(weekStart);
        return new com.aspose.email.system.DateTime(weekStart.getYear(), weekStart.getMonth(), weekStart.getDay(), 0, 0, 0);
    }

    /**
     * Wraps the difference into 0 to 6. For example, weekday 0 with week start 1 gives -1, which
     * becomes 6.
     */
    static int daysFromWeekStart(int dayOfWeek, int firstDayOfWeek) {
        int daysFromStart = dayOfWeek - firstDayOfWeek;
        return daysFromStart < 0 ? 7 + daysFromStart : daysFromStart;
    }
}
