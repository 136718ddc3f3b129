package com.aspose.email;

/**
 * Deletes an appointment (event) of a calendar.
 */
class GmailAccountFolder extends GmailRequestBase
{
	GmailAccountFolder(IBaseGmailClient client, String calendarId, String appointmentId)
	{
		super(client);
		this.requestUri = "https://www.googleapis.com/calendar/v3/calendars/" + UrlEncoder.encode(calendarId) + "/events/" + UrlEncoder.encode(appointmentId);
		this.httpMethod = "DELETE";
	}
}
