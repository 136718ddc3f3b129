/*
 * Holds a reminder attachment as either binary data or a URI, never both: each setter clears the
 * other field, and the constructors go through the setters or the EncodedValue conversion.
 * toAttachment turns the attachment back into an EncodedValue, preferring non-empty binary data,
 * then the URI, and throws InvalidOperationException when neither is present.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Contains information related to an attachment in a reminder.
*/
public class ReminderAttachment
{
	private byte[] binaryData;
	private UriSource uri;

	/**
	 * Keeps instances from being created without any data.
	 */
	private ReminderAttachment() {}

	ReminderAttachment(EncodedValue attach)
	{
		// Text takes precedence, and binary data is copied only when there is no text value; if
		// both are null the object holds neither, and toAttachment will throw.
		if (attach.getTextValue() != null)
		{
			uri = attach.getTextValue();
		}
		else
		{
			byte[] sourceArray = attach.getBinaryValue();
			if (sourceArray != null)
			{
				binaryData = new byte[sourceArray.length];
				ArrayCopier.copy(Array.boxing(sourceArray), 0, Array.boxing(binaryData), 0, sourceArray.length);
			}
		}
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param binaryData Binary data.
	*/
	public ReminderAttachment(byte[] binaryData)
	{
		setBinaryData(binaryData);
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param uri Uri.
	*/
	public ReminderAttachment(java.net.URI uri)
	{
		this(UriSource.fromUri(uri));
	}

	ReminderAttachment(UriSource uri)
	{
		setInternalUri(uri);
	}

	/** 
	 Binary data.
	 
	*/
	public final byte[] getBinaryData()
	{
		return binaryData;
	}
	public final void setBinaryData(byte[] value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { 	}));
		}

		// Stores the caller's array itself without copying it, and drops any URI.
		binaryData = value;
		uri = null;
	}

	/** 
	 Uri.
	 
	*/
	public final java.net.URI getUri()
	{
		return UriSource.toUri(getInternalUri());
	}

	UriSource getInternalUri()
	{
		return uri;
	}
	public final void setUri(java.net.URI value)
	{
		setInternalUri(UriSource.fromUri(value));
	}

	void setInternalUri(UriSource value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] { 	}));
		}
		uri = value;
		binaryData = null;
	}

	final EncodedValue toAttachment()
	{
		// An empty array counts as absent; since setBinaryData also clears the URI, an empty array
		// always leads to the exception below.
		if (binaryData != null && binaryData.length > 0)
		{
			byte[] buffer = new byte[binaryData.length];
			ArrayCopier.copy(Array.boxing(binaryData), 0, Array.boxing(buffer), 0, binaryData.length);
			return new EncodedValue(buffer);
		}
		else if (uri != null)
		{
			return new EncodedValue(uri);
		}
		else
		{
			String message = StringDecoder.decode(new byte[] { 	});
			throw new InvalidOperationException(message);
		}
	}
}
