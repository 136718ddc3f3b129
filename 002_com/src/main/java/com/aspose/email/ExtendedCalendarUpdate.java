/*
 * Sends an extended calendar and keeps the one parsed from the reply. The body is the output of
 * CalendarSerializer.serializeExtended in the default encoding. The replaceExisting choice becomes
 * an optional query parameter, and readResponse stores the parsed result in currentCalendar, which
 * is null until a response is read.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.http.RequestWriter;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarUpdate extends GmailRequestBase
{
	protected ExtendedCalendar calendar;
	protected ExtendedCalendar currentCalendar;
	/**
	 * Holds the replaceExisting constructor argument.
	 */
	protected boolean flag;
	
	ExtendedCalendarUpdate(IBaseGmailClient client)
	{
		super(client);
	}
	
	public ExtendedCalendarUpdate(IBaseGmailClient client, ExtendedCalendar calendar, boolean replaceExisting)
	{
		super(client);
		requestUri = StringDecoder.decode(new byte[]{});
		httpMethod = StringDecoder.decode(new byte[]{});
		this.calendar = calendar;
		this.flag = replaceExisting;
	}
	
	@Override
	protected void addParameters(RequestWriter writer)
	{
		// The parameter is written only when true; false leaves it out rather than sending false.
		if (this.flag)
		{
			writer.add(StringDecoder.decode(new byte[]{}),
					BoolParser.format(this.flag));
		}
	}
	
	@Override
	protected byte[] getRequestBody()
	{
		String calendarString = new CalendarSerializer().serializeExtended(calendar);
		return EncodingProvider.getDefault().getBytes(calendarString);
	}
	
	@Override
	protected void readResponse(StreamReader responseStream, TextBuilder strCalendar)
	{
		// A one-element holder passes the current value in and carries the parsed calendar back
		// out.
		ExtendedCalendar[] cals = new ExtendedCalendar[]{this.currentCalendar};
		new CalendarParser().readExtendedCalendar(responseStream, cals);
		this.currentCalendar = cals[0];
	}	
	
	public final ExtendedCalendar getCurrentCalendar()
	{
		return currentCalendar;
	}
}
