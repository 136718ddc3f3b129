package com.aspose.email;

/**
 * Deletes an access rule of a calendar.
 */
class GmailUserFolder extends GmailRequestBase
{
	GmailUserFolder(IBaseGmailClient client, String calendarId, String ruleId)
	{
		super(client);
		this.requestUri = "https://www.googleapis.com/calendar/v3/calendars/" + UrlEncoder.encode(calendarId) + "/acl/" + UrlEncoder.encode(ruleId);
		this.httpMethod = "DELETE";
	}
}
