package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailCalendarUpdateRequest extends ExtendedCalendarUpdate {
    /// <summary>
    /// Initializes a new instance of the <see cref="GmailCalendarUpdateRequest"/> class.
    /// </summary>
    /// <param name="calendar">The calendar.</param>
    public GmailCalendarUpdateRequest(IBaseGmailClient client, ExtendedCalendar calendar, boolean lowerFlag)
    {
        super(client);
        requestUri = StringUtils.concat(new String[]{});
        httpMethod = StringDecoder.decode(new byte[]{});
        this.calendar = calendar;
        this.flag = lowerFlag;
    }
}
