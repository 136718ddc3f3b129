package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;

/** 
 Represents information about the certified email receipt. 
 
*/
public final class RecipientTrackingEvent
{	
	/**
	 Initializes a new instance of the <see cref="RecipientTrackingEvent"/> class.
	*/
	RecipientTrackingEvent()
	{
		date = new DateTime();
		eventData = new StringCollection();
	}
	
	/** 
	 Gets the date of the sending event. 
	 
	*/
	
	public final java.util.Date getDate()
	{
		return DateTime.toJava(getDateTime());
	}
	 DateTime getDateTime()
	{
		return date;
	}
	/** 
	 Sets date of the sending event.
	 
	*/
	
	 final void setDateTime(DateTime value)
	{
		value.CloneTo(date);
	}
	private DateTime date;
	
	/** 
	 Gets the recipient to whom the message was sent. 
	 
	*/
	
	public final MailAddress getRecipient()
	{
		return recipient;
	}
	/** 
	 Sets recipient to whom the message was sent.
	 
	*/
	
	 final void setRecipient(MailAddress value)
	{
		recipient = value;
	}
	private MailAddress recipient;
	
	/** 
	 Returns a final status of the Recipient. 
	 
	 This status can change after the
	 event is generated, due to delayed delivery notification or NDR.
	*/
	
	public final String getDeliveryStatus()
	{
		return deliveryStatus;
	}
	/** 
	 Sets a final status of the Recipient. 
	 
	 This status can change after the
	 event is generated, due to delayed delivery notification or NDR.
	*/
	
	 final void setDeliveryStatus(String value)
	{
		deliveryStatus = value;
	}
	private String deliveryStatus;
	
	/** 
	 Gets event description. 
	 
	*/
	
	public final String getEventDescription()
	{
		return eventDescription;
	}
	/** 
	 Sets event description.
	 
	*/
	
	 final void setEventDescription(String value)
	{
		eventDescription = value;
	}
	private String eventDescription;
	
	/** 
	 Gets attached data. 
	 
	*/
	
	public final StringCollection getEventData()
	{
		return eventData;
	}
	private StringCollection eventData;
	
	/** 
	 Gets server information. 
	 
	*/
	
	public final String getServer()
	{
		return server;
	}
	/** 
	 Sets server information.
	 
	*/
	
	 final void setServer(String value)
	{
		server = value;
	}
	private String server;
	
	/** 
	 Gets an internal identifier. 
	 
	*/
	
	public final int getInternalIdentifier()
	{
		return internalIdentifier;
	}
	/** 
	 Sets an internal identifier.
	 
	*/
	
	 final void setInternalIdentifier(int value)
	{
		internalIdentifier = value;
	}
	private int internalIdentifier;
	
	/** 
	 Gets a value which indicates whether the recipient is a Blind Carbon Copy. 
	 
	*/
	
	public final boolean getBccRecipient()
	{
		return bccRecipient;
	}
	/** 
	 Sets a value which indicates whether the recipient is a Blind Carbon Copy.
	 
	*/
	
	 final void setBccRecipient(boolean value)
	{
		bccRecipient = value;
	}
	private boolean bccRecipient;
	
	/** 
	 Gets a value which indicates whether the recipient is hidden. 
	 
	*/
	
	public final boolean getHiddenRecipient()
	{
		return hiddenRecipient;
	}
	/** 
	 Sets a value which indicates whether the recipient is hidden.
	 
	*/
	
	 final void setHiddenRecipient(boolean value)
	{
		hiddenRecipient = value;
	}
	private boolean hiddenRecipient;
	
	/** 
	 Gets a unique identifier. 
	 
	*/
	
	public final String getUniquePathId()
	{
		return uniquePathId;
	}
	/** 
	 Sets a unique identifier.
	 
	*/
	
	 final void setUniquePathId(String value)
	{
		uniquePathId = value;
	}
	private String uniquePathId;
}
