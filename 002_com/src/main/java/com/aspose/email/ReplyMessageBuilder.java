package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Provides methods that represent basics for building response to a message.
*/
public class ReplyMessageBuilder extends ResponseMessageBuilder
{
	/** 
	 Flag indicating if the response should be back to all original recipients.
	*/
	private boolean replyAll;
	/** 
	 Flag indicating if the response should be back to all original recipients.
	*/
	public final boolean getReplyAll()
	{
		return replyAll;
	}
	/** 
	 Flag indicating if the response should be back to all original recipients.
	*/
	public final void setReplyAll(boolean value)
	{
		replyAll = value;
	}

	/** 
	 Creates and initializes a new instance of the MailMessage class.
	 
	 @param original Original message to generate the message from.
	 @return New instance build from the original message.
	*/
	@Override
	public MailMessage buildResponse(MailMessage original)
	{
		Preconditions.requireNonNull(original, EncodedStrings.decode(new byte[]{}));

		MailMessage message = new MailMessage(false);
		message.setMessageId(StringUtils.format(EncodedStrings.decode(new byte[]{}),
			new Object[]{com.aspose.email.internal.util.GuidGenerator.getInstance().generate()}));
		message.setSubject(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{original.getSubject()}));

		// set sender in case it is specified
		if (getSender() != null)
		{
			message.setFrom(getSender());
		}

		attachOriginal(original, message);

		// add the reply and apply it to the message
		applyResponse(original, message);

		// build thread headers
		copyThreadHeaders(original, message);

		return message;
	}

	/** 
	 Creates and initializes a new instance of the MapiMessage class.
	 
	 @param original Original message to generate the message from.
	 @return New instance build from the original message.
	*/
	@Override
	public MapiMessage buildResponse(MapiMessage original)
	{
		MapiMessage message = new MapiMessage(StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY,
			original.isStoreUnicodeOk() ? 1 : 0, false);

		if (!StringUtils.isNullOrEmpty(original.getSubject()))
		{
			final String subjectPrefix = EncodedStrings.decode(new byte[]{});
			message.setSubject(!StringUtils.startsWith(original.getSubject(), subjectPrefix)
				? StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{subjectPrefix, original.getSubject()}) : original.getSubject());

			// conversation topic property, string8 or unicode variant
			MapiProperty pr = new MapiProperty(7340062L + (message.isStoreUnicodeOk() ? 1 : 0),
				message.getCodec().encode(StringUtils.concatenate(original.getSubject(), StringUtils.quote(subjectPrefix))));
			message.setProperty(pr);
		}

		// set sender in case it is specified
		if (getSender() != null)
		{
			message.setSenderEmailAddress(getSender().getAddress());
			message.setSenderName(getSender().getDisplayName());
		}

		attachOriginal(original, message);

		// add the reply and apply it to the message
		applyResponse(original, message);

		// build thread headers
		copyDeliveryDate(original, message);

		return message;
	}

	/** 
	 Attach the original sender and recipients as response recipients.
	 
	 @param original The mail message to attach to the response.
	 @param message The message instance.
	*/
	private void attachOriginal(MailMessage original, MailMessage message)
	{
		if (original.getFrom() != null)
		{
			message.getTo().addMailAddress(original.getFrom().copy());
		}

		// set recipients in case of reply to all
		if (replyAll)
		{
			for (MailAddress address : original.getTo())
			{
				// do not attach self address
				if (address.equals(getSender()))
				{
					continue;
				}

				if (!message.getTo().containsItem(address))
				{
					message.getTo().addMailAddress(address.copy());
				}
			}

			for (MailAddress address : original.getCC())
			{
				// do not attach self address
				if (address.equals(getSender()))
				{
					continue;
				}

				if (!message.getCC().containsItem(address))
				{
					message.getCC().addMailAddress(address.copy());
				}
			}
		}
	}

	/** 
	 Attach the original sender and recipients as response recipients.
	 
	 @param original The mail message to attach to the response.
	 @param message The message instance.
	*/
	private void attachOriginal(MapiMessage original, MapiMessage message)
	{
		message.clearRecipientType(MapiRecipientType.MAPI_TO);
		message.clearRecipientType(MapiRecipientType.MAPI_CC);
		message.clearRecipientType(MapiRecipientType.MAPI_BCC);

		// set sender of the original email into recipients
		try
		{
			message.getRecipients().add(original.getSenderEmailAddress(), original.getSenderAddressType(),
				original.getSenderName(), MapiRecipientType.MAPI_TO);
		}
		catch (ArgumentException ignored)
		{
			// address is not valid
		}

		// set recipients in case of reply to all
		if (replyAll)
		{
			for (int i = 0; i < original.getRecipients().size(); i++)
			{
				// do not attach self address
				if (getSender() != null && StringUtils.equalsAddress(original.getRecipients().get_Item(i).getEmailAddress(),
					getSender().getAddress(), EncodingUtils.getComparison()))
				{
					continue;
				}

				// check if address is not empty
				if (StringUtils.isNullOrEmpty(original.getRecipients().get_Item(i).getEmailAddress()))
				{
					continue;
				}

				message.getRecipients().add(original.getRecipients().get_Item(i).getEmailAddress(), original.getRecipients().get_Item(i).getAddressType(),
					original.getRecipients().get_Item(i).getDisplayName(), original.getRecipients().get_Item(i).getRecipientType());
			}
		}
	}

	/** 
	 Copies thread headers from original message into response message while re-building thread.
	 
	 @param original The original to generate message from.
	 @param message The newly created message instance.
	*/
	private void copyThreadHeaders(MailMessage original, MailMessage message)
	{
		// retrieve thread headers of the original
		String references = original.getHeaders().get(HeaderTokenTable.getNameByIndex(12));
		String inReplyTo = original.getHeaders().get(HeaderTokenTable.getNameByIndex(18));


		// set the thread headers
		if (!StringUtils.isNullOrEmpty(original.getMessageId()))
		{
			message.getHeaders().set(HeaderTokenTable.getNameByIndex(12), original.getMessageId());
		}

		if (!StringUtils.isNullOrEmpty(inReplyTo) || !StringUtils.isNullOrEmpty(references) || !StringUtils.isNullOrEmpty(original.getMessageId()))
		{
			String irt = "";
			if (!StringUtils.isNullOrEmpty(inReplyTo))
			{
				irt = StringUtils.isNullOrEmpty(original.getMessageId()) ? inReplyTo :
					StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{inReplyTo, original.getMessageId()});
			}
			else if (!StringUtils.isNullOrEmpty(references))
			{
				irt = StringUtils.isNullOrEmpty(original.getMessageId()) ? references :
					StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{references, original.getMessageId()});
			}
			else
			{
				irt = original.getMessageId();
			}

			message.getHeaders().set(HeaderTokenTable.getNameByIndex(18), irt);
		}
	}

	/** 
	 Builds the conversation index of the response from the original message.
	 
	 @param original the original MAPI message
	 @param message the newly created message instance.
	*/
	private void copyDeliveryDate(MapiMessage original, MapiMessage message)
	{
		DeliveryDate dd = null;
		// take the conversation index (0x00710102) of the original when present
		if (original.getProperties().containsKey(7405826L))
		{
			dd = new DeliveryDate(original.getProperties().get_Item(7405826L).getData());
		}
		else
		{
			// otherwise start from delivery time, or leave the record empty
			dd = DateTime.op_Inequality(original.getMessageDate(), DateTime.MinValue) ? new DeliveryDate(original.getMessageDate().Clone()) : new DeliveryDate();
		}

		// add the current date/time
		dd.setDate(DateTime.getNow().Clone());
		// store the conversation index and enable index tracking (0x3016000B)
		message.setProperty(new MapiProperty(7405826L, dd.toBytes()));
		message.setProperty(MapiProperty.createMapiPropertyFromLong(806748171L, 1L));
	}
}
