/*
 * Per-element callback for a calendar list array: each element is parsed as an extended calendar
 * through the owning handler's parser and appended to that handler's list, unless parsing produced
 * no calendar.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarCollector extends Action
{
    final CalendarListHandler owner;

    CalendarCollector(CalendarListHandler owner)
    {
        this.owner = owner;
    }

    public void collectCalendar(Integer index)
    {
        final ExtendedCalendar[] calendar = {null};
        owner.owner.readExtendedCalendar(owner.reader, calendar);
        if (calendar[0] != null) {
            owner.calendarList.addItem(calendar[0]);
        }
    }


    public void invoke(Object index) {
        collectCalendar((Integer)index);
    }
}
