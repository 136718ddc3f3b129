package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Contains information related to an attendee.
*/
public class ReminderAttendee
{
	private String address;

	private ReminderAttendee() {}

	/** 
	 Initializes a new instance of the class.
	 
	 @param address Address.
	*/
	public ReminderAttendee(String address)
	{
		setAddress(address);
	}

	/** 
	 Email address.
	 
	*/
	public final String getAddress()
	{
		return address;
	}
	public final void setAddress(String value)
	{
		if (!AddressUtils.isValidAddress(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] { 	}));
		}

		address = value;
	}

	final PlainTextValue toAttendeeValue()
	{
		String text = StringUtils.format(StringDecoder.decode(new byte[] { 	}), new Object[] { address });
		return new PlainTextValue(text);
	}
}
