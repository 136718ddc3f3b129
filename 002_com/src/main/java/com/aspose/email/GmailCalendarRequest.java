package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailCalendarRequest extends CalendarUpdate {
    /// <summary>
    /// Initializes a new instance of the <see cref="GmailCalendarRequest"/> class.
    /// </summary>
    /// <param name="calendar">The calendar.</param>
    public GmailCalendarRequest(IBaseGmailClient client, Calendar calendar)
    {
        super(client);
        requestUri = StringUtils.concat(new String[]{});
        httpMethod = StringDecoder.decode(new byte[]{});
        this.calendar = calendar;
    }
}
