package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;

/** 
 Contains message tracking report issued by email processing server.
*/
public final class MessageTrackingReport
{
	/** 
	 Sender's mail address.
	*/
	private MailAddress sender;
	/** 
	 Subject of message.
	*/
	private String subject;
	/** 
	 Submit time of message.
	*/
	private DateTime submitTime = new DateTime();
	/** 
	 Original recipients of submitted message.
	*/
	private MailAddressCollection originalRecipients = new MailAddressCollection();
	/** 
	 Recipients tracking events.
	*/
	private RecipientTrackingEvent[] recipientTrackingEvents;

	MessageTrackingReport()
	{
	}

	public final MailAddress getSender()
	{
		return this.sender;
	}

	final void setSender(MailAddress value)
	{
		this.sender = value;
	}

	public final String getSubject()
	{
		return this.subject;
	}

	final void setSubject(String value)
	{
		this.subject = value;
	}

	public final java.util.Date getSubmitTime()
	{
		return DateTime.toJava(getSubmitTimeValue());
	}

	DateTime getSubmitTimeValue()
	{
		return submitTime;
	}

	final void setSubmitTime(DateTime value)
	{
		value.CloneTo(submitTime);
	}

	/** 
	 Returns a copy of original recipients collection.
	 
	 @return MailAddressCollection
	*/
	public final MailAddressCollection getOriginalRecipients()
	{
		if (originalRecipients == null)
			return null;

		return originalRecipients.copy();
	}

	final void setOriginalRecipients(MailAddressCollection value)
	{
		originalRecipients = (value == null) ? new MailAddressCollection() : value.copy();
	}

	/** 
	 Returns a copy of recipient tracking events array.
	 
	 @return RecipientTrackingEvent[]
	*/
	public final RecipientTrackingEvent[] getRecipientTrackingEvents()
	{
		if (recipientTrackingEvents == null)
		{
			return null;
		}

		RecipientTrackingEvent[] value = new RecipientTrackingEvent[recipientTrackingEvents.length];
		Array.boxing(recipientTrackingEvents).copyTo(Array.boxing(value), 0);
		return value;
	}

	final void setRecipientTrackingEvents(RecipientTrackingEvent[] value)
	{
		if (value == null)
		{
			value = new RecipientTrackingEvent[0];
		}

		recipientTrackingEvents = value;
	}
}
