/*
 * Requests one calendar by id through the Gmail request pipeline and parses the reply into an
 * ExtendedCalendar with CalendarParser. getCalendar exposes it once readResponse has run and
 * returns null before that.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class GetExtendedCalendarRequest extends GmailRequestBase
{
    public GetExtendedCalendarRequest(IBaseGmailClient gmail, String calendarId)
    {
        super(gmail);
        // The calendar id is substituted into a decoded URI format string by StringUtils.format.
        requestUri = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {calendarId});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    private ExtendedCalendar calendar;

    @Override
    protected void readResponse(StreamReader reader, TextBuilder b)
    {
        ExtendedCalendar[] extendedcalendar = new ExtendedCalendar[] {calendar};
        new CalendarParser().readExtendedCalendar(reader, extendedcalendar);
        this.calendar = extendedcalendar[0];
    }

    public final ExtendedCalendar getCalendar()
    {
        return calendar;
    }

}
