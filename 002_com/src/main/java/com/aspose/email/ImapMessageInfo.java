package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;

/**
 * Gets IMAP folder message properties and flags.
*/
public final class ImapMessageInfo extends MessageInfoBase
{
	private ImapMessageFlags flags;
	private final int sequenceNumber;
	/**
	 * The unique identifier assigned to message. 
	*/
	String uniqueId;
	private String parentFolder;
	private long modificationSequence;
	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

	/**
	 * Gets name of the parent IMAP folder. 
	*/
	public final String getParentFolder()
	{
		return parentFolder;
	}

	final void setParentFolder(String value)
	{
		parentFolder = value;
	}

	/**
	 * Gets internal date of the message. 
	*/
	public final Date getInternalDate()
	{
		DateTime dateTime = parseHeaders();
		return DateTime.toJava(dateTime);
	}

	DateTime parseHeaders()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		if (prop != null)
		{
			return prop.toDateTime();
		}
		else
		{
			return DateTime.MinValue.Clone();
		}
	}

	final void setInternalDate(DateTime dateTime)
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);

		if (prop != null)
		{
			prop.setValue((Object) dateTime.Clone());
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.IMAP_INTERNAL_DATE, dateTime.Clone()));
		}
	}

	/**
	 * Sets the date of the message's envelope (its Date header).
	*/
	final void setDate(DateTime dateTime)
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);

		if (prop != null)
		{
			prop.setValue((Object) dateTime.Clone());
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, dateTime.Clone()));
		}
	}

	/**
	 * Sets the message ids of the References header (PidTagInternetReferences).
	*/
	final void setReferences(String value)
	{
		MapiProperty prop = getProperties().get_Item(INTERNET_REFERENCES);

		if (prop != null)
		{
			prop.setString(value);
		}
		else
		{
			getProperties().add(new MapiProperty(INTERNET_REFERENCES, value));
		}
	}

	private static final PidTagPropertyDescriptor INTERNET_REFERENCES = new PidTagPropertyDescriptor(0x1039001FL);

	/**
	 * Gets the modification sequence of the message.
	*/
	public final long getModificationSequence()
	{
		return modificationSequence;
	}

	final void setModificationSequence(long value)
	{
		modificationSequence = value;
	}

	/**
	 * Gets IMAP message flags {@link ImapMessageFlags}.
	*/
	public final ImapMessageFlags getFlags()
	{
		return flags;
	}

	final void setFlags(ImapMessageFlags value)
	{
		flags = value;
		setRead(ImapMessageFlags.op_Inequality((ImapMessageFlags)((ImapMessageFlags.op_BitwiseAnd(getFlags(), ImapMessageFlags.isRead()))), ImapMessageFlags.getEmpty()));
	}

	/**
	 Checks if a message contains a keyword.
	 
	 @param flag The keyword being checked.
	 
	 @return A value that shows whether a message contains a specific keyword.
	*/
	public final boolean containsKeyword(String flag)
	{
		return  com.aspose.email.ImapMessageFlags.op_Inequality(com.aspose.email.ImapMessageFlags.op_BitwiseAnd(flags, com.aspose.email.ImapMessageFlags.keyword(flag)), ImapMessageFlags.getEmpty());
	}

	/**
	 * Checks if a message has been answered.
	*/
	public final boolean getAnswered()
	{
		return ImapMessageFlags.op_Inequality((ImapMessageFlags)((ImapMessageFlags.op_BitwiseAnd(getFlags(), ImapMessageFlags.getAnswered()))), ImapMessageFlags.getEmpty());
	}

	/**
	 * Checks if the message is marked as deleted.
	*/
	public final boolean getDeleted()
	{
		return ImapMessageFlags.op_Inequality((ImapMessageFlags)(ImapMessageFlags.op_BitwiseAnd(getFlags(), ImapMessageFlags.getDeleted())), ImapMessageFlags.getEmpty());
	}

	/**
	 * Checks if the message is marked as draft.
	*/
	public final boolean getDraft()
	{
		return ImapMessageFlags.op_Inequality((ImapMessageFlags)(ImapMessageFlags.op_BitwiseAnd(getFlags(), ImapMessageFlags.getDraft())), ImapMessageFlags.getEmpty());
	}

	/**
	 * Checks if the message is marked as flagged.
	*/
	public final boolean getFlagged()
	{
		return ImapMessageFlags.op_Inequality((ImapMessageFlags)(ImapMessageFlags.op_BitwiseAnd(getFlags(), ImapMessageFlags.getFlagged())), ImapMessageFlags.getEmpty());
	}

	/**
	 * Checks if the message is recent.
	*/
	public final boolean getRecent()
	{
		return ImapMessageFlags.op_Inequality((ImapMessageFlags)(ImapMessageFlags.op_BitwiseAnd(getFlags(), ImapMessageFlags.getRecent())), ImapMessageFlags.getEmpty());
	}

	/**
	 * Checks if the message has been read.
	*/
	public final boolean isRead()
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.READ);
		if (prop != null)
		{
			return prop.getBoolean();
		}
		else
		{
			return false;
		}
	}

	final void setRead(boolean value)
	{
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.READ);

			if (prop != null)
			{
				prop.setValue(Boolean.valueOf(value));
			}
			else
			{
				getProperties().add(new MapiProperty(KnownPropertyList.READ, Boolean.valueOf(value)));
			}
	}

	/**
	 * Gets or sets the message conversation identifier.
	*/
	public final String getConversationId()
	{
		String result = null;
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
		if (prop != null)
		{
			try
			{
				result = EncodingProvider.getDefaultEncoding().getString(prop.getData());
			}
			catch(RuntimeException e)
			{
				result = ContentHelper.bytesToString(prop.getData());
			}
		}
		return result;
	}

	final void setConversationId(String value)
	{
		byte[] data = null;
		try
		{
			data = EncodingProvider.getDefaultEncoding().getBytes(value);
		}
		catch(RuntimeException e)
		{
			data = ContentHelper.stringToBytes(value);
		}

		MapiProperty prop = getProperties().get_Item(
				KnownPropertyList.CONVERSATION_ID);

			if (prop != null)
			{
				prop.setValue((Object) data);
			}
			else
			{
				getProperties().add(
						new MapiProperty(KnownPropertyList.CONVERSATION_ID, data));
			}
	}

	/**
	 * Gets the message sequence number in a folder
	*/
	public final int getSequenceNumber()
	{
		return sequenceNumber;
	}

	/**
	 * Gets a unique identifier assigned to the message.
	*/
	public final String getUniqueId()
	{
		return uniqueId;
	}

	/**
	 * Gets the additional (vendor-defined) header response.
	*/
	public final IGenericDictionary<String, String> getExtraParameters()
	{
		return extraParameters;
	}

	/**
	 Returns string with the sequence number, unique ID and subject.
	 
	 @return The message description.
	*/
	@Override
	public String toString()
	{
		return StringUtils.format(zblv.a(new byte[]{}), new Object[]{Integer.valueOf(getSequenceNumber()), getUniqueId(), getSubject()});
	}

	///<summary>
	///Initializes a new instance of the ImapMessageInfo class on the base of sequence number.
	///</summary>
	///<param name="sequenceNumber">The message sequence number.</param>
	ImapMessageInfo(int sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
		this.flags = ImapMessageFlags.getEmpty();
	}

}
