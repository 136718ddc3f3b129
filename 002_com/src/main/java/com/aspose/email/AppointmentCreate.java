/*
 * Prepares a request that submits an appointment to one calendar: the calendar id is formatted
 * into the decoded URI template, and the appointment goes into the inherited field.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class AppointmentCreate extends AppointmentRequest
{

	protected AppointmentCreate(IBaseGmailClient client)
	{
		super(client);
	}

	public AppointmentCreate(IBaseGmailClient client, String calendarId, Appointment appointment)
	{
		super(client);
		requestUri = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{calendarId});
		httpMethod = StringDecoder.decode(new byte[]{});
		this.appointment = appointment;
	}

}
