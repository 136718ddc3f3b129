/*
 * Converts a MAPI message that carries exactly one attachment into a MailMessage whose body is
 * that attachment's MIME part; all other messages go through the base MapiMessageConverter path.
 * The content type comes from a matching named property, or is formatted from the attachment's
 * MIME tag and long file name. It is then applied to both the body and the message headers.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Message converter for Attachment Message
 */
class AttachmentMessageConverter extends MapiMessageConverter
{
	/// <summary>
	/// Converts Attachment MapiMessage to a MailMessage.
	/// </summary>
	/// <param name="source">The MapiMessage storage object to convert.</param>
	/// <returns>MailMessage object</returns>
	@Override
	MailMessage convert(MapiMessage source)
	{
		if (source == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}


		// Only messages that ContentUtils.isMsgWithOneAttachment accepts reach
		// convertAttachmentMessage, which reads attachment 0.
		if (ContentUtils.isMsgWithOneAttachment(source) == false)
		{
			return super.convert(source);
		}
		else
		{
			return convertAttachmentMessage(source);
		}
	}

	/**
	 Converts attachment message.

	 @param source Source message.
	 @return MailMessage object.
	 */
	final MailMessage convertAttachmentMessage(MapiMessage source)
	{
		MailMessage mailMessage = new MailMessage(false);
		copyMessageProperties(mailMessage, source);
		copyAttachments(mailMessage, source);

		String contentType = null;

		// The loop does not stop at a match, so when several named properties match, the last
		// one's value wins.
		for (MapiNamedProperty namedProperty : (IGenericCollection<MapiNamedProperty>) source.getNamedProperties()
			.getValues())
		{
			if (StringUtils.areEqualMode(namedProperty.getNameId(), StringDecoder.decode(new byte[] {}), (short) 5))
			{
				contentType = namedProperty.getString(source.getCodePage());
			}
		}

		if (contentType == null)
		{
			contentType = StringUtils.format(StringDecoder.decode(new byte[] {}),
				new Object[] {source.getAttachments().get_Item(0).getMimeTag(),
				source.getAttachments().get_Item(0).getLongFileName()});
		}

		// Must come after copyAttachments, because the body is a deep copy of the first copied
		// attachment's part.
		mailMessage.getMessageData().setBody(mailMessage.getAttachments().get_Item(0).getPart().deepCopy());
		ContentType contentTypeEntity = new ContentType(contentType);

		mailMessage.getMessageData().getBody().setContentType(contentTypeEntity);

		mailMessage.getHeaders().setSingleValue(HeaderTokenTable.getNameByIndex(8), contentTypeEntity);
		mailMessage.getHeaders().setSingleValue(HeaderTokenTable.getNameByIndex(4),
			new ContentDisposition(StringDecoder.decode(new byte[] {})));

		return mailMessage;
	}

	/// <summary>
	/// Creates new instance of the message converter.
	/// </summary>
	/// <returns>Converter instance</returns>
	@Override
	MapiMessageConverter newConverter()
	{
		// Returns this subclass, so converters created through newConverter keep the attachment
		// handling.
		return new AttachmentMessageConverter();
	}
}
