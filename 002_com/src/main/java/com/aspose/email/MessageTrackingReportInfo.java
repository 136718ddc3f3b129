package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * One message a search for message tracking reports found: its report id, sender, recipients,
 * subject and when it was submitted.
 */
public final class MessageTrackingReportInfo
{
	private String messageTrackingReportId;
	private String previousHopServer;
	private final MailAddressCollection recipients = new MailAddressCollection();
	private MailAddress sender;
	private String subject;
	private DateTime submittedTime = new DateTime();

	MessageTrackingReportInfo()
	{
	}

	/**
	 * Gets the id to ask the report by.
	 */
	public final String getMessageTrackingReportId()
	{
		return messageTrackingReportId;
	}

	final void setMessageTrackingReportId(String value)
	{
		messageTrackingReportId = value;
	}

	/**
	 * Gets the server the message came from.
	 */
	public final String getPreviousHopServer()
	{
		return previousHopServer;
	}

	final void setPreviousHopServer(String value)
	{
		previousHopServer = value;
	}

	/**
	 * Gets the recipients of the message.
	 */
	public final MailAddressCollection getRecipients()
	{
		return recipients;
	}

	/**
	 * Gets the sender of the message.
	 */
	public final MailAddress getSender()
	{
		return sender;
	}

	final void setSender(MailAddress value)
	{
		sender = value;
	}

	/**
	 * Gets the subject of the message.
	 */
	public final String getSubject()
	{
		return subject;
	}

	final void setSubject(String value)
	{
		subject = value;
	}

	/**
	 * Gets when the message was submitted.
	 */
	public final java.util.Date getSubmittedTime()
	{
		return DateTime.toJava(submittedTime);
	}

	final void setSubmittedTime(DateTime value)
	{
		value.CloneTo(submittedTime);
	}
}
