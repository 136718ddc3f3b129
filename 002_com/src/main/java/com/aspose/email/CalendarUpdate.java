/*
 * Sends a serialized calendar and stores the calendar parsed from the reply. getRequestBody turns
 * the calendar field into text with CalendarSerializer and encodes it with the default encoding.
 * readResponse fills currentCalendar, which stays null until a response has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class CalendarUpdate extends GmailRequestBase
{
	protected Calendar calendar;
	protected Calendar currentCalendar;
	
	CalendarUpdate(IBaseGmailClient client)
	{
		super(client);
	}
	
	public CalendarUpdate(IBaseGmailClient client, Calendar calendar)
	{
		super(client);
		requestUri =  StringDecoder.decode(new byte[]{});
		httpMethod = StringDecoder.decode(new byte[]{});
		this.calendar = calendar;
	}
	
	@Override
	protected byte[] getRequestBody()
	{
		String calendarString = new CalendarSerializer().serialize(calendar);
		return EncodingProvider.getDefault().getBytes(calendarString);
	}
	
	@Override
	protected void readResponse(StreamReader responseStream, TextBuilder strCalendar)
	{
		// The one-element array is an in/out holder: readCalendar receives the current value, and
		// whatever it leaves in slot 0 becomes currentCalendar.
		Calendar[] cals = (Calendar[])new Calendar[]{this.currentCalendar};
		new CalendarParser().readCalendar(responseStream, cals);
		this.currentCalendar = cals[0];
	}	
	
	public final Calendar getCurrentCalendar()
	{
		return currentCalendar;
	}
}
