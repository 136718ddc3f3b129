/*
 * Turns a MAPI message into a MailMessage and, through toEmbeddedMessage, into a MailMessage that
 * carries a TNEF copy of the message as its one attachment. convertMessage sets the order of work.
 * copyMessageProperties comes first; it picks the encoding, replaces the headers with the
 * transport headers, and fills sender, recipients, subject, Message-ID, date, priority,
 * sensitivity, follow-up data and reply-to. Named-property headers, the plain-text view, the HTML
 * or RTF body and then the attachments follow. copyBody fills the result's linked resources before
 * copyAttachments runs, and copyAttachment reads those resources and the HTML body to skip or
 * classify each attachment. The fromOverride and headersOnly flags are the only instance state,
 * and they change how embedded messages and recipients are handled.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.g.Log;
import com.aspose.email.internal.formats.StreamOptions;
import com.aspose.email.internal.imaging.ImageBitmap;
import com.aspose.email.internal.imaging.ImageSize;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexMatchCollection;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Subclasses only have to supply newConverter. Every conversion step is an ordinary protected or
 * private method that works on the MailMessage passed to it.
 */
abstract class MapiMessageConverter extends IContentHandler
{

	/**
	 * String constants used by the methods below. rtfObjectStart, rtfPictStart, rtfPictStartAlt,
	 * rtfObjDataMarker and rtfObjEnd are searched for in lower-cased RTF text by
	 * parseRtfEmbeddedObjects. contentIdPrefix starts the content ids built there, and
	 * attachmentPlaceholder is the token replaceAttachmentPlaceholders looks for. defaultMediaType
	 * is compared with an attachment's disposition type in copyAttachment. octetStreamType is the
	 * content type given to resources taken from RTF.
	 */
	private static final String defaultMediaType = StringDecoder.decode(new byte[] {});
	private static final String rtfObjectStart = StringDecoder.decode(new byte[] {});
	private static final String rtfPictStart = StringDecoder.decode(new byte[] {});
	private static final String rtfPictStartAlt = StringDecoder.decode(new byte[] {});
	private static final String rtfObjDataMarker = StringDecoder.decode(new byte[] {});
	private static final String rtfObjEnd = StringDecoder.decode(new byte[] {});
	private static final String octetStreamType = StringDecoder.decode(new byte[] {});
	private static final String contentIdPrefix = StringDecoder.decode(new byte[] {});
	private static final String attachmentPlaceholder = StringDecoder.decode(new byte[] {});
	/**
	 * Separator passed to StringUtils.split when getAttachmentMimeType breaks a MIME tag into its
	 * slash-separated parts.
	 */
	private static final char[] slashSeparator = new char[] { '/' };

	/**
	 * When true, copyAttachment stores an embedded Outlook message as saved MSG bytes instead of
	 * converting it to an EML attachment.
	 */
	private boolean fromOverride;

	/**
	 * Passed by copyMessageProperties as the fromOnly argument. When true, the sender is
	 * reassigned even if a From address already exists, and the To, CC and Bcc lists are not
	 * rebuilt from the MAPI recipients.
	 */
	private boolean headersOnly;

	protected MapiMessageConverter()
	{
	}

	public final boolean getFromOverride()
	{
		return fromOverride;
	}

	public final void setFromOverride(boolean value)
	{
		fromOverride = value;
	}

	public final boolean getHeadersOnly()
	{
		return headersOnly;
	}

	public final void setHeadersOnly(boolean value)
	{
		headersOnly = value;
	}

	/**
	 * Entry point used through the content-handler base type; it only forwards to convertMessage,
	 * so subclasses that override convertMessage change this path too.
	 */
	@Override
	MailMessage convert(MapiMessage msg)
	{
		return convertMessage(msg);
	}

	/// <summary>
	/// Converts MSG object into MailMessage object.
	/// </summary>
	/// <param name="msg">A MAPI message object.</param>
	/// <returns>A MailMessage object.</returns>
	MailMessage convertMessage(MapiMessage msg)
	{
		Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[] {}));
		EncodingUtils.checkName(StringDecoder.decode(new byte[] {}));
		// Create the result mail message.
		MailMessage message = new MailMessage(false);

		// Categories are copied only when the array is non-null and non-empty; otherwise the
		// header keys of the new message are left as the constructor made them.
		if (msg.getCategories() != null && msg.getCategories().length > 0)
		{
			message.setHeaderKeys(new String[msg.getCategories().length]);
			// The target array is allocated at the exact length first, because copyTo writes into
			// an existing array starting at offset 0.
			Array.boxing(msg.getCategories()).copyTo(Array.boxing(message.getHeaderKeys()), 0);
		}

		// Must run before the Content-Type capture below, because copyTransportHeaders inside it
		// clears the headers and refills them from the MAPI transport headers. The captured value
		// is therefore the transport-header one.
		copyMessageProperties(message, msg);

		// Content-Type holder
		ContentType contentType = (ContentType) message.getHeaders()
				.getFirstValue(StringDecoder.decode(new byte[] {}));

		// Runs after the capture, so a Content-Type written here from a named property stays only
		// when the transport headers had none; otherwise the captured value is written back at the
		// end.
		copyStandardHeaders(message, msg);

		// Add message body alternative view.
		addBodyView(message, msg);

		// The body is skipped only when the message class equals one constant and the body type is
		// 0. In that case the message keeps just the plain-text view added by addBodyView.
		if (!StringDecoder.decode(new byte[] {}).equals(msg.getMessageClass()) || (msg.getBodyType() != 0))
		{
			copyBody(message, msg);
		}

		// Copy and convert message attachments
		copyAttachments(message, msg);
		// Restores the transport-header Content-Type, replacing whatever the named-property, body
		// and attachment steps set for that header. When the transport headers had none, the later
		// values stay.
		if (contentType != null)
		{
			message.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), contentType);
		}
		return message;
	}

	/**
	 * Six header names are each looked up as named properties. The calls are independent, and a
	 * missing or empty property leaves that header unchanged.
	 */
	private void copyStandardHeaders(MailMessage message, MapiMessage msg)
	{
		copyHeaderProperty(StringDecoder.decode(new byte[] {}), message, msg);
		copyHeaderProperty(StringDecoder.decode(new byte[] {}), message, msg);
		copyHeaderProperty(StringDecoder.decode(new byte[] {}), message, msg);
		copyHeaderProperty(StringDecoder.decode(new byte[] {}), message, msg);
		copyHeaderProperty(StringDecoder.decode(new byte[] {}), message, msg);
		copyHeaderProperty(StringDecoder.decode(new byte[] {}), message, msg);
	}

	/**
	 * Looks up the named-property tag for the header name. The header is written only when the
	 * property exists and its string value is non-empty, and setSingleValue replaces any value
	 * already stored under that name.
	 */
	private void copyHeaderProperty(String headerName, MailMessage message, MapiMessage msg)
	{
		long pidLidId;
		// Get the property id with matching name (if available)
		pidLidId = msg.findNamedPropertyTag(headerName);

		// If property is available, add it to the message headers of the given
		// name
		if (msg.getProperties().containsKey(pidLidId))
		{
			String value = msg.getProperties().get_Item(pidLidId).getString();
			if (StringUtils.isNullOrEmpty(value) == false)
			{
				Object headerValue = value;
				// specialize the header
				if (StringUtils.areEqual(headerName, StringDecoder.decode(new byte[] {})))
				{
					headerValue = new ContentType(value);
				}

				message.getHeaders().setSingleValue(headerName, headerValue);
			}
		}
	}

	/**
	 * <p>
	 * Converts MSG message into a MailMessage that carries a TNEF copy of the
	 * message as attachment.
	 * </p>
	 *
	 * @param msg
	 *            A MAPI message object.
	 *
	 * @return A MailMessage object.
	 */
	final MailMessage toEmbeddedMessage(MapiMessage msg)
	{
		// Returns a message whose body is only the copied properties plus one attachment holding
		// the TNEF stream; the MAPI body and attachments are not converted separately.
		Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

		// For one message class, each named property whose OOM name matches a constant and whose
		// value is 1 is rewritten in the source msg itself. The change is therefore also seen by
		// the TnefDocument built below.
		if (StringDecoder.decode(new byte[] {}).equals(msg.getMessageClass()))
		{
			Iterator iterator = msg.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty prop = (MapiNamedProperty) (MapiProperty) iterator.next();
				if (StringDecoder.decode(new byte[] {}).equals(prop.getOom()) && (prop.getInt32() == 1))
				{
					// The new property keeps the tag but carries the 8-byte form of 2 instead of
					// the old value.
					msg.setProperty(new MapiProperty(prop.getTag(), BitConverter.getBytesInt64(2L)));
				}
			}
		}

		// Create the result mail message.
		MailMessage message = new MailMessage(false);

		// Set the message properties
		copyMessageProperties(message, msg);
		// When MAPI property 8323330 is absent, a header of one constant name that came in with
		// the transport headers is removed from the message data. The TNEF output then does not
		// carry it without the backing property.
		if (msg.getProperties().containsKey(8323330L) == false
				&& message.getMessageData().getHeaders().contains(StringDecoder.decode(new byte[] {})))
		{
			message.getMessageData().getHeaders().remove(StringDecoder.decode(new byte[] {}));
		}

		// Generate the TnefDocument
		message.setTnefData(new TnefDocument(msg));
		Attachment attach = new Attachment();

		MemoryStream tnefStream = new MemoryStream();
		byte[] tnefData;
		try
		{
			// The document is written to a scratch stream and copied out as a byte array. The
			// scratch stream can then be disposed in the finally block while the attachment gets
			// its own independent stream.
			message.getTnefData().writeTo(tnefStream);
			tnefData = tnefStream.toArray();
		}
		finally
		{
			if (tnefStream != null)
			{
				tnefStream.dispose();
			}
		}
		// The attachment gets only a stream; no name or content type is set here.
		attach.setStream(new MemoryStream(tnefData));
		message.attachments.addItem(attach);

		return message;
	}

	/**
	 * Chooses the encoding used for addresses, subject and the preferred body encoding.
	 */
	protected final EncodingProvider detectEncoding(MapiMessage msg)
	{
		// Code page 20127 is US-ASCII and 65001 is UTF-8. In a store flagged Unicode-capable, an
		// ASCII code page is upgraded to UTF-8 right away.
		int cp = msg.getCodePage();

		// US-ASCII code page in a Unicode store is treated as UTF-8.
		if ((cp == 20127) && (msg.isStoreUnicodeOk() == true))
		{
			return EncodingUtils.fromCodePage(65001);
		}

		// The one-element array is the out-parameter for tryGetPropertyInt32. Because &&
		// short-circuits, the property is read only when cp is 20127. Example: cp 1252 keeps
		// hasCodePage true and cp 1252. With cp 20127 and property 1071513603 present with value
		// 28591, cp becomes 28591. With cp 20127 and no such property, hasCodePage is false.
		int[] temp_cp = new int[] { cp };
		// Retain the internet code page when the code page value is missing.
		boolean hasCodePage = !(temp_cp[0] == 20127 && (!msg.tryGetPropertyInt32(1071513603L, temp_cp)));
		cp = temp_cp[0];

		// try to find the actual codepage from the HTML body.
		if (hasCodePage == false)
		{
			String html = msg.getBodyHtml();
			if (StringUtils.isNullOrEmpty(html) == false)
			{
				HtmlTextBuffer buffer = new HtmlTextBuffer();
				buffer.appendString(html);
				cp = buffer.getLength();
				buffer.clear();
			}
		}

		return EncodingUtils.fromCodePage(cp);
	}

	/**
	 * The sender is handled first and independently of the recipient lists, so headersOnly
	 * suppresses only the To, CC and Bcc rebuild.
	 */
	protected void copyRecipients(MailMessage message, MapiMessage msg, EncodingProvider enc, boolean fromOnly)
	{
		copySender(message, msg, enc, fromOnly);

		// The headersOnly field is read here rather than the fromOnly parameter. The three lists
		// are cleared only when there is at least one MAPI recipient, so addresses taken from the
		// transport headers survive when the recipient table is empty.
		if (getHeadersOnly() == false && ((msg.getRecipients() != null) && (msg.getRecipients().size() > 0)))
		{
			message.getTo().clear();
			message.getCC().clear();
			message.getBcc().clear();

			for (MapiRecipient recipient : msg.getRecipients())
			{
				// Recipient types 1, 2 and 3 go to To, CC and Bcc. Any other type, for example an
				// originator entry, is dropped without error.
				switch (recipient.getRecipientType())
				{
					case 1 :
						message.getTo().addMailAddress(MailAddress.createWithEncoding(recipient.getEmailAddress(),
								recipient.getDisplayName(), enc));
						break;
					case 2 :
						message.getCC().addMailAddress(MailAddress.createWithEncoding(recipient.getEmailAddress(),
								recipient.getDisplayName(), enc));
						break;
					case 3 :
						message.getBcc().addMailAddress(MailAddress.createWithEncoding(recipient.getEmailAddress(),
								recipient.getDisplayName(), enc));
						break;
					default :
						break;
				}
			}
		}
	}

	/**
	 * Sets From only when none exists yet or when fromOnly forces it. The sent-representing fields
	 * win, and the sender fields are used only when both the sent-representing address and name
	 * are null.
	 */
	protected void copySender(MailMessage message, MapiMessage msg, EncodingProvider enc, boolean fromOnly)
	{
		if ((message.getFrom() == null) || fromOnly == true)
		{
			if ((msg.getSentRepresentingEmailAddress() == null) && (msg.getSentRepresentingName() == null))
			{
				if ((msg.getSenderEmailAddress() != null) || (msg.getSenderName() != null))
				{
					// A null address type is replaced with "" so toUpperInvariant and the
					// headerTypeMap lookup always get a string.
					String addressType = msg.getSenderAddressType();
					if (addressType == null)
					{
						addressType = "";
					}

					// Index 0 keeps address and name, and index 1 keeps only the display name. Any
					// other type keeps the address only when it differs from the name and passes
					// AddressValidator; otherwise only the name is kept.
					switch (headerTypeMap.indexOf(StringUtils.toUpperInvariant(addressType)))
					{
						case 0 :
							message.setFrom(MailAddress.createWithEncoding(msg.getSenderEmailAddress(),
									msg.getSenderName(), enc));
							break;
						case 1 :
							if (msg.getSenderName() != null)
							{
								message.setFrom(MailAddress.createWithEncoding(null, msg.getSenderName(), enc));
							}
							break;
						default :
							if (StringUtils.areEqual(msg.getSenderEmailAddress(), msg.getSenderName()) == false
									&& (AddressValidator.isValidAddress(msg.getSenderEmailAddress())))
							{
								// check is the sender address valid, if not then
								// add it to the display name.
								message.setFrom(MailAddress.createWithEncoding(msg.getSenderEmailAddress(),
										msg.getSenderName(), enc));
							}
							else
							{
								message.setFrom(MailAddress.createWithEncoding(null, msg.getSenderName(), enc));
							}
							break;
					}
				}
			}
			else
			{
				String addressType = msg.getSentRepresentingAddressType();
				if (addressType == null)
				{
					addressType = "";
				}

				// Same mapping as the sender branch, except that in the default case the address
				// is also accepted when the MAPI message has no transport headers at all.
				switch (headerTypeMap.indexOf(StringUtils.toUpperInvariant(addressType)))
				{
					case 0 :
						message.setFrom(MailAddress.createWithEncoding(msg.getSentRepresentingEmailAddress(),
								msg.getSentRepresentingName(), enc));
						break;
					case 1 :
						if (msg.getSentRepresentingName() != null)
						{
							message.setFrom(MailAddress.createWithEncoding(null, msg.getSentRepresentingName(), enc));
						}
						break;
					default :
						if (StringUtils.areEqual(msg.getSentRepresentingEmailAddress(),
								msg.getSentRepresentingName()) == false
								&& ((AddressValidator.isValidAddress(msg.getSentRepresentingEmailAddress())
										|| (msg.getHeaders() == null) || (msg.getHeaders().size() <= 0))))
						{
							// check is the sender address valid, if not then
							// add it to the display name.
							message.setFrom(MailAddress.createWithEncoding(msg.getSentRepresentingEmailAddress(),
									msg.getSentRepresentingName(), enc));
						}
						else
						{
							message.setFrom(MailAddress.createWithEncoding(null, msg.getSentRepresentingName(), enc));
						}
						break;
				}

				// Fallback address: the sent-representing address if non-empty, else the sender
				// address. It is used only when From ended up with neither an address nor an
				// original address string, which happens for example when only a display name was
				// set.
				String address = !StringUtils.isNullOrEmpty(msg.getSentRepresentingEmailAddress())
						? msg.getSentRepresentingEmailAddress() : msg.getSenderEmailAddress();
				if (message.getFrom() == null)
				{
					// Some branches above may leave From null (index 1 with a null name), so an
					// empty MailAddress is created before setAddress is called on it.
					message.setFrom(new MailAddress());
				}
				if (StringUtils.isNullOrEmpty(message.getFrom().getAddress())
						&& StringUtils.isNullOrEmpty(message.getFrom().getOriginalAddressString())
						&& !StringUtils.isNullOrEmpty(address))
				{
					message.getFrom().setAddress(address);
				}
			}
		}

		// Strip a trailing angle-bracketed address from the display name, or
		// fall back to the sender name when the display name is empty.
		if ((message.getFrom() != null) && (StringUtils.isNullOrEmpty(message.getFrom().getDisplayName()) == false)
				&& (StringUtils.endsWith(message.getFrom().getDisplayName(),
						message.getFrom().toAngleBracketString()) == true))
		{
			// Keeps only the leading part of the display name. Example: a 20-character display
			// name ending with a 9-character angle-bracket form keeps its first 11 characters, and
			// any space before the bracket stays.
			message.getFrom().setDisplayName(StringUtils.substring(message.getFrom().getDisplayName(), 0,
					message.getFrom().getDisplayName().length() - message.getFrom().toAngleBracketString().length()));
		}
		else if ((message.getFrom() != null) && (StringUtils.isNullOrEmpty(message.getFrom().getDisplayName()) == true)
				&& (StringUtils.isNullOrEmpty(msg.getSenderName()) == false))
		{
			message.getFrom().setDisplayName(msg.getSenderName());
		}
	}

	/**
	 * <p>
	 * Copy the headers and default Message properties directly or
	 * indirectly(from MAPI
	 * properties or other source of information) from MSG to the mail message.
	 * </p>
	 * 
	 * @param message
	 *            The result MailMessage.
	 * @param msg
	 *            The source MAPI or MSG message.
	 */
	protected void copyMessageProperties(MailMessage message, MapiMessage msg)
	{
		// detect the default encodings
		EncodingProvider enc = this.detectEncoding(msg);
		// The encoding is set first so every later address, subject and header conversion sees it.
		message.setPreferredEncodingInternal(enc);

		// Every step below reads msg.getProperties() without a null check.
		Assertions.check(msg.getProperties() != null);

		// Copy transport headers, if any.
		copyTransportHeaders(message, msg);

		// Copy recipients information.
		copyRecipients(message, msg, enc, this.getHeadersOnly());

		// Set message flags.
		applySenderFlags(message, msg);

		// Convert message subject
		String subject = msg.getSubject();

		// The normalized subject is used only for the comparison below when the full subject is
		// missing; the assignment branch re-reads both.
		if (subject == null)
		{
			subject = msg.getNormalizedSubject();
		}

		// Assign the subject when the message has none or it differs from the
		// one found in the MAPI properties.
		if ((StringUtils.isNullOrEmpty(message.getSubject()) == true)
				|| (StringUtils.areEqual(message.getSubject(), subject) == false))
		{
			// Line breaks are removed only from the full subject; the normalized-subject fallback
			// is stored as it is.
			if (msg.getSubject() != null)
			{
				String value = msg.getSubject();

				value = StringUtils.replace(value, "\n", StringUtils.EMPTY);
				value = StringUtils.replace(value, "\r", StringUtils.EMPTY);

				message.setSubject(value);
				message.setSubjectCharset(enc);
			}
			else if (msg.getNormalizedSubject() != null)
			{
				message.setSubject(msg.getNormalizedSubject());
				message.setSubjectCharset(enc);
			}
		}

		// Set the Message-ID header. MSG stores the Message-ID angle-bracketed.
		String messageId = msg.getInternetMessageId();

		if (messageId != null)
		{
			// remove the outer angle brackets of the stored Message-ID
			if (messageId.length() > 1 && messageId.charAt(0) == '<'
					&& messageId.charAt(messageId.length() - 1) == '>')
			{
				// StringUtils.substring takes a start and a length. Example: "<abc@x>" has length
				// 7, so it is read from index 1 for 5 characters, giving "abc@x".
				messageId = StringUtils.substring(messageId, 1, messageId.length() - 2);
			}

			// also if there is no Message-ID in headers - set it from MSG
			// properties
			if (message.getHeaders().contains(HeaderType.getMessageID().toString()) == true)
			{
				String headerValue = message.getHeaders().get_Item(HeaderType.getMessageID().toString());

				if (headerValue == null || headerValue.length() <= messageId.length()
						|| StringUtils.startsWith(headerValue, messageId) == false)
				{
					message.setMessageId(messageId);
				}
			}
			else
			{
				message.setMessageId(messageId);
			}
		}

		// date
		DateTime msgDate = DateTime.MinValue.Clone();
		DateTime[] temp_msgDate = new DateTime[] { msgDate };
		boolean isFound = msg.tryGetDateTime(3735616L, temp_msgDate);
		if (isFound == true)
		{
			temp_msgDate[0].CloneTo(msgDate);
		}

		// Acts only when the property was found and the message date is unset or different.
		// setTransportDate is tried first, and the date value is set on message directly only when
		// that call returns false.
		if (isFound == true && (DateTime.op_Equality(message.getDateTimeValue(), DateTime.MinValue) == true
				|| message.getDateTimeValue().equals(msgDate) == false))
		{
			// set the transport date(the original message delivery
			// time).
			if (msg.setTransportDate(msgDate.Clone()) == false)
			{
				// if this fails then fall back to setting the Date header.
				message.setDateValue(msgDate.Clone());
			}
		}

		// set the message date from the transport headers.
		DateSpanValue dateValue = CastHelper.safeCast(
				msg.getHeaders().getFirstValue(HeaderTokenTable.getNameByIndex(9)), DateSpanValue.class);

		if (dateValue != null)
		{
			message.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), dateValue);
		}
		else if (DateTime.op_Equality(msgDate, DateTime.MinValue) == true)
		{
			// set the date header
			String strvalue = CastHelper.safeCast(
					msg.getHeaders().getFirstValue(StringDecoder.decode(new byte[] {})), String.class);

			if (StringUtils.isNullOrEmpty(strvalue) == false)
			{
				dateValue = new DateSpanValue(strvalue);

				message.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), dateValue);

				message.setDateValue(dateValue.getDateTime().Clone());
			}
		}

		// priority
		int priority = -1;
		int[] temp_priority = new int[] { priority };

		isFound = msg.tryGetPropertyInt32(1507331L, temp_priority);
		priority = temp_priority[0];

		if (isFound == true)
		{
			// Only 0 (Low) and 2 (High) change the priority; 1 and any other value leave the
			// default from the MailMessage constructor.
			switch (priority)
			{
				case 0 :
					message.setPriority(MailPriority.Low);
					break;
				case 2 :
					message.setPriority(MailPriority.High);
					break;
				default :
					break;
			}
		}

		// sensitivity
		int sensitivity = 0;
		int[] temp_sensitivity = new int[] { sensitivity };

		isFound = msg.tryGetPropertyInt32(3538947L, temp_sensitivity);
		sensitivity = temp_sensitivity[0];

		if (isFound == true)
		{
			// Values 1 to 3 map to Personal, Private and CompanyConfidential. 0 and unknown values
			// leave the sensitivity untouched.
			switch (sensitivity)
			{
				case 1 :
					message.setSensitivity(MailSensitivity.Personal);
					break;
				case 2 :
					message.setSensitivity(MailSensitivity.Private);
					break;
				case 3 :
					message.setSensitivity(MailSensitivity.CompanyConfidential);
					break;
				default :
					break;
			}
		}

		// message follow up flags
		if ((msg.getFlags() & 8L) == 8L)
		{
			message.isDraft(true);

			// message follow-up options
			FollowUpOptions followupOptions = FollowUpManager.getOptions(msg);

			if (followupOptions != null)
			{
				// copy the follow up options information.
				if (StringUtils.isNullOrEmpty(followupOptions.getRecipientsFlagRequest()) == false)
				{
					// The flag request is added only when non-empty, and the reminder header is
					// written only when the reminder date is set, i.e. not MinValue.
					message.getHeaders().add(StringDecoder.decode(new byte[] {}),
							followupOptions.getRecipientsFlagRequest());
				}

				// copy the follow up reminder date.
				if (DateTime.op_Inequality(followupOptions.getRecipientsReminderDateTime(), DateTime.MinValue) == true)
				{
					message.getHeaders().setValue(StringDecoder.decode(new byte[] {}),
							DateTimeHelper.format(followupOptions.getRecipientsReminderDateTime().Clone(), null));
				}
			}
		}
		else
		{
			if (message.isDraft())
			{
				message.isDraft(false);
			}
		}

		// check the read receipt available or not
		if (msg.getReadReceiptRequested() == true
				&& (StringUtils.isNullOrEmpty(msg.getSenderSmtpAddress()) == false))
		{
			message.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(msg.getSenderSmtpAddress()));
		}

		// reply to list
		if ((message.getReplyToList() == null) || (message.getReplyToList().size() == 0))
		{
			String replyTo = msg.getReplyTo();
			if (StringUtils.isNullOrEmpty(replyTo) == false)
			{
				message.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyTo));
			}
		}

		// Boundaries collected on the MAPI message are appended, not replacing those already on
		// the result.
		message.boundaries.addRange(msg.boundaries);
	}

	/**
	 * Picks one of three body sources and returns after the first that applies. HTML property
	 * 269680898 is used when it is preferred or the text is empty. Property 269680670 is used when
	 * no serialized body exists. Otherwise the serialized RTF/text is decoded, and its
	 * placeholders are replaced with content-id references.
	 */
	protected void copyBody(MailMessage message, MapiMessage msg)
	{
		String plainText;

		// plainText is the serialized body decoded with the message code page; it stays empty when
		// there is no serialized data.
		byte[] bodyBinaryData = msg.getProperties().getSerializedData();

		plainText = StringUtils.EMPTY;
		if (bodyBinaryData != null)
		{
			plainText = TextCodec.decodeText(EncodingUtils.fromCodePage(msg.codePage).getString(bodyBinaryData));
		}

		// The HTML path needs property 269680898. It also needs body type 1 or an empty plainText,
		// plus either an empty plainText or hasHtmlMarkup returning false, which means the HTML
		// contains "<", ">" and "</".
		if (msg.getProperties().containsKey(269680898L) && ((msg.getBodyType() == 1)
				|| StringUtils.isNullOrEmpty(plainText))
				&& (!hasHtmlMarkup(msg.getBodyHtml()) || StringUtils.isNullOrEmpty(plainText)))
		{
			String html = msg.getBodyHtml();

			// copy the embedded object
			copyLinkedResources(msg, message);

			// replace the resource references in html with content ids.
			if (message.getLinkedResources() != null && message.getLinkedResources().size() != 0)
			{
				RegexMatchCollection references = null;

				// resolve linked resources.
				if (StringUtils.isNullOrEmpty(html) == false)
				{
					// The regex search runs only on non-empty HTML, so references stays null
					// otherwise.
					references = TextSearcher.matches(html, StringDecoder.decode(new byte[] {}), 66);
				}

				// References are paired with resources by position, so replacement happens only
				// when the match count equals the linked-resource count. Example: three matches
				// and three resources pair match i with resource i; three matches and two
				// resources change nothing.
				if (references != null && references.getCount() != 0
						&& (references.getCount() == message.linkedResources.size()))
				{
					for (int i = 0; i < message.linkedResources.size(); i++)
					{
						// Resources whose content id lacks the tested prefix keep their original
						// reference text.
						if (StringUtils.startsWith(message.linkedResources.get_Item(i).getContentId(),
								StringDecoder.decode(new byte[] {})))
						{
							String cid = StringUtils.format(StringDecoder.decode(new byte[] {}),
									new Object[] { message.linkedResources.get_Item(i).getContentId() });

							html = StringUtils.replace(html, references.getItem(i).getValue(), cid);
						}
					}
				}
			}

			message.setHtmlBody(html);

			// check the message contains text/html or not and assign
			// appropriate property
			message.bodyHtml = hasHtmlBody(message, msg);
			return;
		}

		// Reached only when the HTML path did not apply and no serialized body exists. The code
		// page comes from property 1071513603, falling back to the message code page.
		if (msg.getProperties().containsKey(269680670L) && msg.getProperties().getSerializedData() == null)
		{
			int[] temp_codepage = new int[] { 0 };
			boolean isFound = msg.tryGetPropertyInt32(1071513603L, temp_codepage);
			int codepage = temp_codepage[0];

			if (!isFound) // fallback to the message codepage when
							// PidTagInternetCodepage does not exist.
			{
				codepage = msg.getCodePage();
			}

			// Only values 1 to 65535 are passed as a code page. 0 or negative values, or larger
			// ones, use the property's default string decoding.
			if (codepage > 0 && codepage <= 65535)
			{
				message.setHtmlBody(msg.tryGetPropertyString(269680670L, codepage));
			}
			else
			{
				message.setHtmlBody(msg.tryGetPropertyString(269680670L));
			}

			// check the message contains text/html or not and assign
			// appropriate property
			message.bodyHtml = hasHtmlBody(message, msg);
			return;
		}

		// Resources are gathered here too, because the two earlier paths returned before reaching
		// this point.
		copyLinkedResources(msg, message);

		// RTF-embedded objects are extracted only when the message has no attachments;
		// parseRtfEmbeddedObjects also bails out if linked resources already exist.
		if (msg.getAttachments().size() == 0)
		{
			this.parseRtfEmbeddedObjects(bodyBinaryData, message);
		}

		if (bodyBinaryData != null)
		{
			try
			{
				String body;

				// Text decoding
				try
				{
					// If this property's string value names an encoding that EncodingUtils
					// recognizes, that encoding becomes the preferred body encoding; unknown names
					// leave the one set by copyMessageProperties.
					if (msg.getProperties().containsKey(269680670L))
					{
						String targetBodyCharset = msg.tryGetPropertyString(269680670L);

						if (StringUtils.isNullOrEmpty(targetBodyCharset) == false)
						{
							EncodingProvider bodyTextEncoding = EncodingUtils.fromName(targetBodyCharset);

							if (bodyTextEncoding != null)
							{
								message.setPreferredEncodingInternal(bodyTextEncoding);
							}
						}
					}

					// The three cleanups each remove constant text from the decoded body. The
					// third removes by pattern, and only when one constant is present and another
					// is absent. Any change sets fixUnicode so the bytes are rebuilt from the
					// edited text.
					boolean fixUnicode = false;
					String rtfText = EncodingUtils.fromCodePage(msg.codePage).getString(bodyBinaryData);
					if (StringUtils.containsText(rtfText, StringDecoder.decode(new byte[] {})) == true)
					{
						rtfText = StringUtils.replace(rtfText, StringDecoder.decode(new byte[] {}),
								StringUtils.EMPTY);
						fixUnicode = true;
					}

					if (StringUtils.containsText(rtfText, StringDecoder.decode(new byte[] {})) == true)
					{
						rtfText = StringUtils.replace(rtfText, StringDecoder.decode(new byte[] {}),
								StringUtils.EMPTY);
						fixUnicode = true;
					}

					if ((StringUtils.containsText(rtfText, StringDecoder.decode(new byte[] {})) == true)
							&& (StringUtils.containsText(rtfText, StringDecoder.decode(new byte[] {})) == false))
					{
						rtfText = new TextSearcher(StringDecoder.decode(new byte[] {})).replace(rtfText,
								StringUtils.EMPTY);
						fixUnicode = true;
					}

					if (fixUnicode == true)
					{
						byte[] tempbytes = EncodingUtils.fromCodePage(msg.codePage).getBytes(rtfText);

						// For code page 20127 the re-encoded bytes go through
						// TextCodec.rebuildParts; other code pages use the re-encoded bytes
						// directly.
						bodyBinaryData = msg.codePage == 20127 ? TextCodec.rebuildParts(tempbytes) : tempbytes;
					}

					MemoryStream bodyStream = new MemoryStream(bodyBinaryData);
					try
					{
						// Body type 0 ignores the serialized bytes and packs msg.getBody(). Other
						// types decode the cleaned bytes and drop one constant token from the
						// result.
						if (msg.getBodyType() == 0)
						{
							body = TextCodec.packText(msg.getBody(), message.resolvePreferredEncoding());
						}
						else
						{
							body = StringUtils.replace(
									TextCodec.decodeStream(bodyStream, message.resolvePreferredEncoding()),
									StringDecoder.decode(new byte[] {}), StringUtils.EMPTY);
						}
					}
					finally
					{
						if (bodyStream != null)
						{
							bodyStream.dispose();
						}
					}
				}
				catch (RuntimeException exc)
				{
					body = StringUtils.EMPTY;
				}

				body = replaceAttachmentPlaceholders(msg, body);

				int orphanAtt = 0;

				// create classified list of valid and invalid
				// attachments.
				SortedList<Integer, Integer> index = indexAttachmentsById(msg.getAttachments());

				if (index.getKeys().size() > 0)
				{
					Iterator iterator = index.getKeys().iterator();
					while (iterator.hasNext())
					{
						int attIndex = (Integer) iterator.next();
						// Attachments without object data whose type cannot be detected, or any
						// such attachment in a body of type 2, get an index-based reference
						// instead of a content id. They do not consume a linked resource, so
						// orphanAtt is not advanced.
						if ((msg.getAttachments().get_Item((Integer) index.get_Item(attIndex)).getObjectData() == null)
								&& ((msg.getBodyType() == 2) || StringUtils.isNullOrEmpty(ContentUtils.detectMagicType(msg
										.getAttachments()
										.get_Item(((Integer) index.get_Item(Integer.valueOf(attIndex))).intValue())
										.getBinaryData()))))
						{
							body = ContentUtils.replaceFirstOccurrence(body, StringDecoder.decode(new byte[] {}),
									StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
											GenderConverter.toText(attIndex) }));
							continue;
						}

						// The remaining positioned attachments are paired in order with linked
						// resources, using orphanAtt as the next unused resource. Extra
						// attachments beyond the resource count get nothing.
						if (message.linkedResources.size() > orphanAtt)
						{
							// need to replace the placeholders
							// with contentIds properly.
							if (StringUtils.startsWith(message.linkedResources.get_Item(orphanAtt).getContentId(),
									StringDecoder.decode(new byte[] {})))
							{
								body = ContentUtils.replaceFirstOccurrence(body, StringDecoder.decode(new byte[] {}),
										StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
												message.linkedResources.get_Item(orphanAtt).getContentId() }));
							}
							else if (StringUtils.startsWith(message.linkedResources.get_Item(orphanAtt).getContentId(),
									StringDecoder.decode(new byte[] {}))
									&& StringUtils.containsText(body, StringDecoder.decode(new byte[] {})))
							{
								body = ContentUtils.replaceFirstOccurrence(body, StringDecoder.decode(new byte[] {}),
										StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
												message.linkedResources.get_Item(orphanAtt).getContentId() }));
							}
							else if (StringUtils.containsText(body, StringDecoder.decode(new byte[] {}))
									&& (StringUtils.startsWith(
											message.linkedResources.get_Item(orphanAtt).getContentId(),
											StringDecoder.decode(new byte[] {}))
											|| StringUtils.areEqual(
													message.linkedResources.get_Item(orphanAtt).getContentId(),
													msg.getAttachments()
															.get_Item(((Integer) index
																	.get_Item(Integer.valueOf(attIndex))).intValue())
															.getResolvedName())))
							{
								// -1 means no free image was found. A match at position 0 is also
								// skipped because the test is > 0.
								int imgPos = findUnreferencedImage(body, index, message.linkedResources);

								if (imgPos > 0)
								{
									// Finds the closing quote after the prefix and replaces the
									// text between with the prefixed content id. Example: imgPos
									// 100, a prefix of length 5 and a quote at 120 replace the 15
									// characters starting at 105.
									int lastempty = StringUtils.indexOfFromWithComparison(body, "\"",
											imgPos + StringDecoder.decode(new byte[] {}).length(),
											EncodingUtils.getComparison());
									body = ContentUtils.replaceFirstOccurrence(body,
											StringUtils.substring(body,
													imgPos + StringDecoder.decode(new byte[] {}).length(),
													lastempty - imgPos
															- StringDecoder.decode(new byte[] {}).length()),
											StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
													message.linkedResources.get_Item(orphanAtt).getContentId() }));
								}
							}

							// Advances for every attachment that reached this branch, even when
							// none of the three cases replaced anything, so pairing stays
							// positional.
							orphanAtt++;
						}
					}
				}
				else
				{
					// replace the placeholders for linked resources that are
					// not referenced by index.
					for (LinkedResource resource : message.getLinkedResources())
					{
						body = ContentUtils.replaceFirstOccurrence(body, StringDecoder.decode(new byte[] {}),
								StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
										resource.getContentId() }));
					}
				}

				message.setHtmlBody(body);

				// check the message contains text/html or not and
				// assign appropriate property
				message.bodyHtml = hasHtmlBody(message, msg);
			}
			catch (RuntimeException exc)
			{
				message.prepareForSave();
			}
		}
	}

	/**
	 * Factory for a fresh converter of the subclass's own kind.
	 */
	abstract MapiMessageConverter newConverter();

	/**
	 * Joins the display names (or addresses) of the address collection.
	 *
	 * @param addresses
	 *            Collection of mail addresses.
	 *
	 * @return the joined and encoded string.
	 */
	protected static String joinAddresses(MailAddressCollection addresses)
	{
		String result = StringUtils.EMPTY;

		if (addresses != null && addresses.size() != 0)
		{
			// pre-allocate the text buffer with some extra space.
			TextBuilder buffer = new TextBuilder(50);
			for (MailAddress value : addresses)
			{
				buffer.appendFormat(StringDecoder.decode(new byte[] {}),
						new Object[] {
								!StringUtils.isNullOrEmpty(value.getDisplayName()) ? value.getDisplayName()
										: value.toString() });
			}

			if (buffer.getLength() > 0)
			{
				buffer.remove(buffer.getLength() - 1, 1);
			}

			result = HtmlFormatter.escape((buffer.toString()));
		}

		return result;
	}

	/**
	 * Adds a main body view.
	 */
	protected final void addBodyView(MailMessage message, MapiMessage msg)
	{
		// No plain-text view is added when the MAPI body is null.
		if ((msg.getBody()) != null)
		{
			EncodingProvider enc = null;
			try
			{
				// check item represent Unicode or not and assign the
				// appropriate encoding based on that
				enc = (msg.isStoreUnicodeOk() == true) ? EncodingProvider.getUnicode()
						: EncodingUtils.fromCodePage(msg.getCodePage());
			}
			catch (ArgumentException e)
			{
				Log.d(e.getMessage());
			}

			message.textBody = msg.getBody();
			message.getAlternateViews().addItem(AlternateView.createFromStringWithEncoding(
					msg.getBody(), enc, StringDecoder.decode(new byte[] {})));
		}
	}

	/**
	 * Adds all the main message attachment to the message. The inline images
	 * are stored in the <seealso cref="LinkedResources" /> collection during
	 * attachment processing.
	 */
	protected final void copyAttachments(MailMessage message, MapiMessage msg)
	{
		// Attachments are processed by index in table order; each call may add to Attachments or
		// LinkedResources, or add nothing.
		int count = 0;

		if (msg.getAttachments().size() > 0)
		{
			for (count = 0; count < msg.getAttachments().size(); ++count)
			{
				copyAttachment(message, msg, count);
			}
		}
	}

	protected final void copyTransportHeaders(MailMessage message, MapiMessage msg)
	{
		// Replaces rather than merges, so this must run before any step that writes headers, or
		// those values would be lost.
		message.getHeaders().clear();
		message.getHeaders().add(msg.getHeaders());
	}

	/**
	 * Marks From and Sender invalid unless the address type equals one constant and at least one
	 * property pair is fully present: 4260098 with 3866882, or 202965250 with 203227394.
	 */
	private static void applySenderFlags(MailMessage message, MapiMessage msg)
	{
		boolean isValid = true;
		// Sent-representing type first, then sender type, then empty, so a missing type always
		// fails the constant comparison.
		String addressType = msg.getSentRepresentingAddressType();
		if (addressType == null)
		{
			addressType = msg.getSenderAddressType();
		}

		if (addressType == null)
		{
			addressType = StringUtils.EMPTY;
		}

		if (!StringDecoder.decode(new byte[] {}).equals(StringUtils.toUpperInvariant(addressType)))
		{
			isValid = false;
		}
		else if ((!msg.getProperties().containsKey(4260098L) || !msg.getProperties().containsKey(3866882L))
				&& (!msg.getProperties().containsKey(202965250L) || !msg.getProperties().containsKey(203227394L)))
		{
			isValid = false;
		}

		if (isValid == false)
		{
			if (message.getFrom() != null)
			{
				message.getFrom().setValid(false);
			}

			if (message.getSender() != null)
			{
				message.getSender().setValid(false);
			}
		}
	}

	/// Skip images that have <see cref="LinkedResource"/> assigned
	private static int findUnreferencedImage(String body,
			SortedList<Integer, Integer> linkedPictures, LinkedResourceCollection linkedResources)
	{
		// Returns the first position, via a first-occurrence search of the match text in body, of
		// an image match that neither names a rendering-position index nor contains an existing
		// content id; -1 when none qualifies.
		for (RegexMatch match : TextSearcher.matches(body, StringDecoder.decode(new byte[] {}), 66))
		{
			if (isNotInlineIndex(match.getValue(), linkedPictures)
					&& isContentIdUnused(match.getValue(), linkedResources))
			{
				return StringUtils.indexOfWithComparison(body, match.getValue(), (short) 5);
			}
		}

		return -1;
	}

	/**
	 * True only when src contains no constant-prefixed text of any rendering-position key.
	 * Example: keys 1 and 3 reject a src containing the prefix followed by "3".
	 */
	private static boolean isNotInlineIndex(String src, SortedList<Integer, Integer> linkedPictures)
	{
		Iterator countEnumerator = linkedPictures.getKeys().iterator();
		while (countEnumerator.hasNext())
		{
			int key = (Integer) countEnumerator.next();
			if (StringUtils.contains(src,
					StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
							GenderConverter.toText(key) })))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * A resource matches if its content id appears anywhere in src, so a short id can match inside
	 * a longer one.
	 */
	private static boolean isContentIdUnused(String src, LinkedResourceCollection linkedResources)
	{
		for (LinkedResource resource : linkedResources)
		{
			if (StringUtils.contains(src, resource.getContentId()))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Keys are rendering positions from property 923467779 and values are attachment indexes.
	 * Duplicates keep the first attachment. Example: positions 5, -1, 2, 5 on indexes 0 to 3 give
	 * {2→2, 5→0}.
	 */
	private SortedList<Integer, Integer> indexAttachmentsById(MapiAttachmentCollection attachments)
	{
		int i;
		SortedList<Integer, Integer> dic = new SortedList<Integer, Integer>();

		for (i = 0; i < attachments.size(); ++i)
		{
			if (attachments.get_Item(i).getProperties().containsKey(923467779L))
			{
				int id = attachments.get_Item(i).getProperties().get_Item(923467779L).getInt32();
				if (id != -1 && dic.containsKey(id) == false)
				{
					dic.addItem(Integer.valueOf(id), Integer.valueOf(i));
				}
			}
		}

		return dic;
	}

	/**
	 * Converts one MAPI attachment. Binary data without object data becomes a linked resource or a
	 * regular attachment. OLE object data becomes an attachment from its streams. An embedded
	 * Outlook message becomes either MSG bytes or a converted EML attachment, depending on
	 * fromOverride.
	 */
	private void copyAttachment(MailMessage message, MapiMessage msg, int index)
	{
		MapiAttachment at = msg.getAttachments().get_Item(index);
		// skip attachments that are already added as linked resources.
		for (LinkedResource res : message.getLinkedResources())
		{
			// Skips attachments already turned into linked resources by copyBody: same content id
			// as the resolved name, and a resource file name equal to the long or short file name.
			if ((StringUtils.areEqual(res.getContentId(), at.getResolvedName()) == true)
					&& (StringUtils.isNullOrEmpty(res.resolveFileName()) == false)
					&& (StringUtils.equalsWithComparison(res.resolveFileName(), at.getLongFileName(), (short) 5)
							|| StringUtils.equalsWithComparison(res.resolveFileName(), at.getFileName(), (short) 5)))
			{
				return;
			}
		}

		String attDefaultFileName = StringDecoder.decode(new byte[] {});
		String attFileName;

		// File name precedence is long name, then short name, then display name; with none set the
		// attachment is created without a name.
		if (StringUtils.isNullOrEmpty(at.getLongFileName()) == false)
		{
			attFileName = at.getLongFileName();
		}
		else if (StringUtils.isNullOrEmpty(at.getFileName()) == false)
		{
			attFileName = at.getFileName();
		}
		else if (StringUtils.isNullOrEmpty(at.getDisplayName()) == false)
		{
			attFileName = at.getDisplayName();
		}
		else
		{
			attFileName = null;
		}

		if (at.getBinaryData() != null && at.getObjectData() == null)
		{
			String mediaType = getAttachmentMimeType(at);
			// The content id comes from property 923926558, then 923926559. As a last resort the
			// long file name is used when the HTML body contains a formatted reference to it.
			String contentId = at.getPropertyString(923926558L);

			if (contentId == null)
			{
				contentId = at.getPropertyString(923926559L);
			}

			if ((contentId == null) && StringUtils.contains(message.getHtmlBody(),
					StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { at.getLongFileName() })))
			{
				contentId = at.getLongFileName();
			}

			// attachment disposition type
			String dispositionType = at.getPropertyString(924188702L);

			if (dispositionType == null)
			{
				dispositionType = at.getPropertyString(924188703L);
			}

			// A missing disposition becomes "" so the equality checks below never see null.
			dispositionType = CastHelper.coalesce(dispositionType, StringUtils.EMPTY);

			// Becomes a linked resource when shouldKeepType allows the media type, a content id
			// exists and the HTML body references it. Each of the three reference forms counts:
			// two regex patterns on the trimmed id, and a text search on the id with "@" replaced.
			if ((shouldKeepType(mediaType) == true) && (contentId != null)
					&& (message.getHtmlBody() != null)
					&& (com.aspose.email.internal.regex.Regex.isMatch(message.getHtmlBody(),
							StringUtils.format(StringDecoder.decode(new byte[] {}),
									new Object[] { StringUtils.trimEnd(StringUtils.trimStart(contentId, new char[] {}),
											new char[] {}) }))
							|| com.aspose.email.internal.regex.Regex.isMatch(message.getHtmlBody(),
									StringUtils.format(StringDecoder.decode(new byte[] {}),
											new Object[] { StringUtils.trimEnd(
													StringUtils.trimStart(contentId, new char[] {}),
													new char[] {}) }))
							|| StringUtils.contains(message.getHtmlBody(),
									StringUtils.format(StringDecoder.decode(new byte[] {}),
											new Object[] { StringUtils.replace(contentId, "@",
													StringDecoder.decode(new byte[] {})) }))))
			{
				ContentType attContentType;
				LinkedResource lr;

				// setting up linked resource.
				attContentType = new ContentType(mediaType);
				if (StringUtils.isNullOrEmpty(attFileName) == false)
				{
					attContentType.setName(attFileName);
				}

				lr = new LinkedResource(new MemoryStream(at.getBinaryData()), attContentType);

				// apply content-id for attachment.
				lr.setContentId(contentId);

				// set flag.
				lr.setHidden(at.isFlagSet());

				message.getLinkedResources().addItem(lr);
			}
			else if (contentId != null && !ContentUtils.isGuidString(contentId)
					&& !defaultMediaType.equals(dispositionType))
			{
				// With no disposition and a MIME tag starting with a constant, the item is kept as
				// a hidden-flag-aware attachment even though it has a content id.
				if (StringUtils.areEqual(dispositionType, StringUtils.EMPTY) == true
						&& (StringUtils.isNullOrEmpty(at.getMimeTag()) == false)
						&& StringUtils.startsWith(at.getMimeTag(), StringDecoder.decode(new byte[] {})))
				{
					Attachment att = new Attachment(new MemoryStream(at.getBinaryData()), attFileName, mediaType);
					att.setHidden(at.isFlagSet());
					message.getAttachments().addItem(att);
				}
				else if ((StringUtils.isNullOrEmpty(attFileName) == false)
						&& (StringUtils.contains(message.getHtmlBody(),
								StringUtils.format(StringDecoder.decode(new byte[] {}),
										new Object[] { StringUtils.trimEnd(
												StringUtils.trimStart(contentId, new char[] {}),
												new char[] {}) })) == false))
				{
					Attachment att = new Attachment(new MemoryStream(at.getBinaryData()), attFileName, mediaType);
					att.part.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[] {})));
					message.getAttachments().addItem(att);
				}
				else
				{
					LinkedResource lr;

					// Include resource into LinkedResources collection.
					lr = new LinkedResource(new MemoryStream(at.getBinaryData()), mediaType);
					lr.setContentId(contentId);
					lr.setHidden(at.isFlagSet());

					if (StringUtils.isNullOrEmpty(attFileName) == false)
					{
						lr.part.headers.setSingleValue(StringDecoder.decode(new byte[] {}),
								(Object) StringUtils.format(StringDecoder.decode(new byte[] {}),
										new Object[] { attFileName }));
					}

					message.getLinkedResources().addItem(lr);

					// Rewrites quoted occurrences of the bare content id in the HTML into the
					// prefixed form, so references that the checks above did not match still
					// resolve.
					message.setHtmlBody(StringUtils.replace(message.getHtmlBody(),
							StringUtils.concat(new String[] { "\"", lr.getContentId(), "\"" }),
							StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), lr.getContentId(),
									"\"" })));
				}
			}
			else
			{
				// setting up attachment.
				Attachment att = new Attachment(new MemoryStream(at.getBinaryData()), attFileName, mediaType);

				// set flag.
				att.setHidden(at.isFlagSet());

				// setting content disposition type for EML file saving.
				String dt = att.getContentDisposition().getDispositionType();

				// The disposition is overridden only for attachments without a content id whose
				// media type equals one constant and whose current disposition differs.
				if ((contentId == null)
						&& StringDecoder.decode(new byte[] {}).equals(mediaType)
						&& !StringDecoder.decode(new byte[] {}).equals(dt))
				{
					att.part.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[] {})));
				}

				message.getAttachments().addItem(att);
			}
		}
		else if (at.getObjectData() != null)
		{
			// Object data that is not an Outlook message, with attach method absent or not 5, is
			// treated as an OLE object; everything else is converted as an embedded message.
			if (!at.getObjectData().isOutlookMessage()
					&& (!at.getProperties().containsKey(923074563L)
							|| at.getProperties().get_Item(923074563L).getInt32() != 5))
			{
				if (at.getProperties().containsKey(923074563L)
						&& at.getProperties().get_Item(923074563L).getInt32() != 6)
				{
					if (at.getObjectData().getProperties().containsKey(2L))
					{
						// getCharsetFromStream parses a name from the start of the OLE stream and
						// returns "" on failure. In that case the display name and then the
						// document name are tried, and the document name wins when both exist.
						attFileName = getCharsetFromStream(at.getObjectData().getProperties().get_Item(2L).getData());
					}

					if (StringUtils.areEqual(attFileName, StringUtils.EMPTY))
					{
						if (StringUtils.isNullOrEmpty(at.getDisplayName()) == false)
						{
							attFileName = at.getDisplayName();
						}

						if ((at.getObjectData().getDocumentName()) != null)
						{
							attFileName = at.getObjectData().getDocumentName();
						}
					}

					if (at.getObjectData().getProperties().containsKey(2L))
					{
						// setting up attachment.
						Attachment att = new Attachment(new MemoryStream(at.getObjectData()
								.getProperties().get_Item(3L).getData()), attFileName, attDefaultFileName);
						// set flag.
						att.setHidden(at.isFlagSet());

						message.getAttachments().addItem(att);
					}
				}
				else if (at.getObjectData().getProperties().containsKey(2L)
						&& StringDecoder.decode(new byte[] {})
								.equals(at.getObjectData().getProperties().get_Item(2L).getName()))
				{
					Attachment att = new Attachment(new MemoryStream(at.getObjectData()
							.getProperties().get_Item(2L).getData()), at.getDisplayName(), attDefaultFileName);
					// set flag.
					att.setHidden(at.isFlagSet());

					message.getAttachments().addItem(att);
				}
			}
			else
			{
				String fileName;

				// The embedded message reuses the parent's message flags and named-property
				// mapping, so named tags resolve the same way as in the parent.
				MapiMessage submsg = MapiMessage.fromObjectData(at.getObjectData(), msg.getMessageFlags());

				submsg.setNamedPropertyMapping(msg.getNamedPropertyMapping());

				// Name precedence differs from binary attachments: display name first, then long
				// and short names, then the embedded subject.
				if (StringUtils.isNullOrEmpty(at.getDisplayName()) == false)
				{
					fileName = at.getDisplayName();
				}
				else if (StringUtils.isNullOrEmpty(at.getLongFileName()) == false)
				{
					fileName = at.getLongFileName();
				}
				else if (StringUtils.isNullOrEmpty(at.getFileName()) == false)
				{
					fileName = at.getFileName();
				}
				else
				{
					fileName = submsg.getSubject();
				}

				if (getFromOverride() == true)
				{
					MemoryStream tempStream = new MemoryStream();
					try
					{
						submsg.saveMsgToStream(tempStream);
						Attachment rFC2822Att = new Attachment(new MemoryStream(), fileName, attDefaultFileName);
						// The MSG bytes are written into the attachment's own stream, so the
						// scratch stream can be disposed in the finally block.
						rFC2822Att.getStream().write(tempStream.toArray(), 0, (int) tempStream.getLength());
						// make sure the file name has the expected extension.
						if (!StringUtils.endsWith(rFC2822Att.getName(), StringDecoder.decode(new byte[] {})))
						{
							rFC2822Att.setName(rFC2822Att.getName() + StringDecoder.decode(new byte[] {}));
						}
						rFC2822Att.setHidden(at.isFlagSet());
						message.getAttachments().addItem(rFC2822Att);
					}
					finally
					{
						if (tempStream != null)
						{
							tempStream.dispose();
						}
					}
				}
				else
				{
					String contType = StringDecoder.decode(new byte[] {});

					// The embedded message is converted by whichever handler the registry returns
					// for its message class, not necessarily this converter.
					MailMessage subMail = ContentHandlerRegistry.getInstance()
							.findHandler(submsg.getMessageClass()).convertMessage(submsg);

					subMail.applyMessageFlags(submsg.getMessageFlags());

					MemoryStream tmpStream = new MemoryStream();
					EmlSaveOptions saveOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
					saveOptions.setPreserveSignedContent(true);
					subMail.writeToStream(tmpStream, saveOptions);
					// The stream is rewound after writing so the attachment reads the EML from the
					// start. It is not disposed here because the attachment keeps using it.
					tmpStream.setPosition(0L);

					Attachment a = new Attachment(tmpStream, fileName, contType);
					a.setTransferEncoding(3);

					a.setHidden(at.isFlagSet());

					message.getAttachments().addItem(a);
				}
			}
		}
	}

	/**
	 * Only media types found at index 2 of headerTypeMap, after upper-casing, are excluded from
	 * becoming linked resources.
	 */
	private boolean shouldKeepType(String mediaType)
	{
		switch (headerTypeMap.indexOf(StringUtils.toUpperInvariant(mediaType)))
		{
			case 2 :
				return false;
			default :
				return true;
		}
	}

	/**
	 * Two specific MIME tags are mapped to constants, and any other tag is used as it is. Only the
	 * first and last slash-separated parts are kept, so "a/b/c" becomes "a/c". A tag with no
	 * slash, or none at all, gets a constant default.
	 */
	private static String getAttachmentMimeType(MapiAttachment attachment)
	{
		String defaultAttachmentMediaType;
		String name = StringDecoder.decode(new byte[] {}).equals(attachment.getMimeTag())
				? StringDecoder.decode(new byte[] {})
				: StringDecoder.decode(new byte[] {}).equals(attachment.getMimeTag())
						? StringDecoder.decode(new byte[] {}) : attachment.getMimeTag();

		if (StringUtils.isNullOrEmpty(name) == false)
		{
			String[] parts = StringUtils.split(name, slashSeparator);
			if (parts.length > 1)
			{
				defaultAttachmentMediaType = StringUtils
						.concatObjects(new Object[] { parts[0], Character.valueOf('/'), parts[parts.length - 1] });
			}
			else
			{
				defaultAttachmentMediaType = StringDecoder.decode(new byte[] {});
			}
		}
		else
		{
			defaultAttachmentMediaType = StringDecoder.decode(new byte[] {});
		}

		return defaultAttachmentMediaType;
	}

	/**
	 * A named property with a specific name id decides first: a value starting with one constant
	 * means no HTML, and a value lacking another constant means HTML. Otherwise the result is
	 * whether the HTML body is non-empty.
	 */
	private static boolean hasHtmlBody(MailMessage message, MapiMessage msg)
	{
		if (msg.getNamedProperties() != null)
		{
			Iterator iterator = msg.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty prop = (MapiNamedProperty) (MapiProperty) iterator.next();
				if (StringDecoder.decode(new byte[] {}).equals(prop.getNameId()))
				{
					if (StringUtils.indexOfWithComparison(prop.getString(), StringDecoder.decode(new byte[] {}),
							(short) 4) == 0)
					{
						return false;
					}
					if (StringUtils.indexOfWithComparison(prop.getString(), StringDecoder.decode(new byte[] {}),
							(short) 4) < 0)
					{
						return true;
					}
				}
			}
		}

		if (StringUtils.isNullOrEmpty(message.getHtmlBody()) == false)
		{
			return true;
		}

		return false;
	}

	/**
	 * Reads an OLE stream header. At offset 28 is a 32-bit length, followed by that many bytes
	 * decoded as code page 1252, then a 32-bit marker. A marker of 0xFFFFFFFE or 0xFFFFFFFF is
	 * followed by a type code (2 or 8, 3, 14) that selects a constant suffix.
	 */
	private static String getCharsetFromStream(byte[] data)
	{
		String charset = StringUtils.EMPTY;

		try
		{
			MemoryStream ms = new MemoryStream(data);

			try
			{
				BinaryReader reader = new BinaryReader(ms);
				try
				{
					reader.getBaseStream().seek(28L, 0);
					long codePage = reader.readUInt32();
					String str = StringUtils.EMPTY;
					String type = StringUtils.EMPTY;

					if ((codePage & 0xffffffffL) != 0L)
					{
						str = EncodingUtils.fromCodePage(1252).getString(
								reader.readBytes((int) (codePage & 0xffffffffL)));
					}

					long typeIdx = reader.readUInt32();

					if ((typeIdx & 0xffffffffL) != 0L)
					{
						if (((typeIdx & 0xffffffffL) == 4294967294L)
								|| ((typeIdx & 0xffffffffL) == 4294967295L))
						{
							switch ((int) reader.readUInt32())
							{
								case 2 :
								case 8 :
									type = StringDecoder.decode(new byte[] {});
									break;
								case 3 :
									type = StringDecoder.decode(new byte[] {});
									break;
								case 14 :
									type = StringDecoder.decode(new byte[] {});
									break;
								default :
									break;
							}
						}

						// A result is produced only when both the name and the suffix are
						// non-empty. Trailing NUL characters are trimmed from the name first, so a
						// zero-terminated name does not carry its terminator.
						if ((StringUtils.areEqual(str, StringUtils.EMPTY) == false)
								&& (StringUtils.areEqual(type, StringUtils.EMPTY) == false))
						{
							charset = StringUtils.concat(new String[] { StringUtils.trimEnd(str, new char[] { '\0' }),
									type });
						}
					}
				}
				finally
				{
					if (reader != null)
					{
						reader.dispose();
					}
				}
			}
			finally
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}
			return charset;
		}
		catch (RuntimeException exc)
		{
			return StringUtils.EMPTY;
		}
	}

	/**
	 * Adds the linked resources to the output MailMessage.
	 */
	private void copyLinkedResources(MapiMessage msg, MailMessage message)
	{
		// Builds linked resources from attachments in table order. Attach method 6 with
		// non-Outlook object data takes pictures or headers from the OLE streams. Otherwise it
		// needs the flag property, a rendering position of at least 0 and binary data of a
		// detectable type.
		for (MapiAttachment attachment : msg.getAttachments())
		{
			// In body type 2, attachments without object data never become linked resources here.
			if ((msg.getBodyType() == 2) && (attachment.getObjectData() == null))
			{
				continue;
			}
			LinkedResource lr = null;

			boolean hasFlagProperty = attachment.getProperties().containsKey(2147287043L);
			int attachMethod = 0;
			if (attachment.getProperties().containsKey(923074563L))
			{
				attachMethod = attachment.getProperties().get_Item(923074563L).getInt32();
			}
			int renderingPosition = -1;

			if (attachment.getProperties().containsKey(923467779L))
			{
				renderingPosition = attachment.getProperties().get_Item(923467779L).getInt32();
			}

			// The labeled block lets the property scan jump out with break resolved, leaving lr
			// null when no usable stream is found, and skip straight to the add step.
			resolved:
			{
				if (6 == attachMethod)
				{
					if (attachment.getObjectData() != null && !attachment.getObjectData().isOutlookMessage())
					{
						if (!attachment.getObjectData().getProperties().containsKey(3L)
								|| StringUtils.isNullOrEmpty(ContentUtils.detectMagicType(
										attachment.getObjectData().getProperties().get_Item(3L).getData())))
						{
							Iterator iterator = attachment.getObjectData().getProperties().getValues().iterator();
							MapiProperty property;
							// Scans object-data properties in order. The first non-empty tag 7
							// stream is rendered as a picture and ends the scan. A non-empty tag 8
							// stream ends the loop and is read as an attachment header below.
							// Running out of properties leaves lr null.
							do
							{
								if (!iterator.hasNext())
								{
									break resolved;
								}
								property = (MapiProperty) iterator.next();
								if (property.getTag() == 7L && property.getData() != null
										&& property.getData().length > 0)
								{
									int[] widthHolder = { 0 };
									int[] heightHolder = { 0 };
									String[] nameHolder = { StringUtils.EMPTY };
									byte[] pictureData = ContentUtils.readStreamString(
											new MemoryStream(property.getData()), widthHolder, heightHolder,
											nameHolder);
									int width = widthHolder[0];
									int height = heightHolder[0];
									String pictureName = nameHolder[0];
									if (pictureData != null)
									{
										MemoryStream imageStream = new MemoryStream();
										MemoryStream pictureStream = new MemoryStream(pictureData);
										try
										{
											RasterImage image = RasterImage.load(pictureStream);
											try
											{
												// render the picture into an image resource.
												new ImageBitmap(image, new ImageSize(width / 22, height / 22))
														.save(imageStream, StreamOptions.getImageFormat());
											}
											catch (ArgumentException e)
											{
											}
											finally
											{
												if (image != null)
												{
													image.dispose();
												}
											}
										}
										finally
										{
											if (pictureStream != null)
											{
												pictureStream.dispose();
											}
										}
										lr = new LinkedResource(imageStream,
												new ContentType(StringDecoder.decode(new byte[] {})));
										// The content id is the prefix followed by a new GUID, so
										// repeated conversions of the same message produce
										// different ids.
										lr.setContentId(StringUtils.concat(new String[] {
												StringDecoder.decode(new byte[] {}),
												GuidGenerator.newGuid().format("") }));
									}
									break resolved;
								}
							}
							while (property.getTag() != 8L || property.getData() == null
									|| property.getData().length <= 0);

							lr = new LinkedResource(new MemoryStream(), new ContentType());

							// assign default contentId for resource
							lr.setContentId(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
									GuidGenerator.newGuid().format("") }));

							ContentUtils.readAttachmentHeader(new MemoryStream(property.getData()), lr);
						}
						else
						{
							// Get the mime type from the signature
							String mimeTypeStr = ContentUtils.detectMagicType(
									attachment.getObjectData().getProperties().get_Item(3L).getData());

							// For one detected type the whole object data is used; otherwise only
							// the stream of property 3 is used.
							if (StringDecoder.decode(new byte[] {}).equals(mimeTypeStr))
							{
								lr = new LinkedResource(new MemoryStream(attachment.getObjectData().getData()));
							}
							else
							{
								lr = new LinkedResource(new MemoryStream(attachment.getObjectData()
										.getProperties().get_Item(3L).getData()));
							}

							// assign default contentId for resource
							lr.setContentId(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
									GuidGenerator.newGuid().format("") }));

							lr.setContentType(new ContentType(mimeTypeStr));
							String fileName = attachment.getLongFileName();
							if (fileName == null)
							{
								fileName = attachment.getFileName();
							}
							lr.getContentType().setName(fileName);
						}
					}
				}
				else if (hasFlagProperty && renderingPosition >= 0 && attachment.getBinaryData() != null
						&& attachment.getBinaryData().length > 0)
				{
					// Attachments with no detectable type are not linked here and are left for
					// copyAttachment to handle.
					String mimeType = ContentUtils.detectMagicType(attachment.getBinaryData());

					if (StringUtils.isNullOrEmpty(mimeType) == false)
					{
						// create linked resource for the item.
						lr = new LinkedResource(new MemoryStream(attachment.getBinaryData()));
						lr.setContentId(attachment.getResolvedName());

						ContentType contentType = new ContentType(mimeType);
						String fileName = attachment.getLongFileName();
						if (fileName == null)
						{
							fileName = attachment.getFileName();
						}
						contentType.setName(fileName);
						lr.setContentType(contentType);
					}
				}
			}

			// Add to the linked resource if any
			if ((lr != null))
			{
				message.getLinkedResources().addItem(lr);
			}
		}
	}

	/**
	 * Extracts embedded objects from the RTF body, but only when the message has no linked
	 * resources yet. Text is searched in a lower-cased copy while values are cut from the
	 * original. Object-data extraction takes priority; picture extraction runs only when no
	 * object-data marker exists.
	 */
	private void parseRtfEmbeddedObjects(byte[] rtf, MailMessage message)
	{
		if ((rtf != null) && (rtf.length != 0) && (message.getLinkedResources().size() <= 0))
		{
			String rtfText = EncodingProvider.getDefault().getString(rtf);

			String lowerText = rtfText.toLowerCase();

			if (StringUtils.indexOf(lowerText, rtfObjDataMarker) != -1)
			{
				int end = 0;
				int searchFrom = 0;
				while (end != -1)
				{
					int start = StringUtils.indexOfFrom(lowerText, rtfObjectStart, searchFrom);
					end = StringUtils.indexOfFrom(lowerText, rtfObjEnd, searchFrom);
					if (start == -1 || end == -1)
					{
						return;
					}

					// The content id value is the text from the end marker up to the next "}",
					// minus its first 11 characters.
					String cidValue = StringUtils.substringFrom(StringUtils.substring(rtfText, end,
							StringUtils.indexOfFrom(lowerText, "}", end) - end), 11);

					// Search for object data
					int pstart = StringUtils.indexOfFrom(lowerText, rtfObjDataMarker, end);
					int pend = StringUtils.indexOfFrom(lowerText, " ", pstart);
					searchFrom = pend + 1;

					// searchFrom has already moved past this object, so skipping duplicates or
					// out-of-order markers still makes progress.
					if (message.linkedResources.containsContentId(
							StringUtils.concat(new String[] { contentIdPrefix, cidValue })) || end <= start)
					{
						continue;
					}

					// Get data length
					int datasize = GenderConverter.parse(StringUtils.substringFrom(
							StringUtils.substring(rtfText, pstart, pend - pstart), 4));

					// The declared size must be non-negative and fit in the bytes after the data
					// start; oversized objects are skipped instead of copying past the array end.
					if (datasize < 0 || datasize > rtf.length - (pend + 1))
					{
						continue;
					}

					byte[] data = new byte[datasize];

					// Copy OLE data
					ArrayCopier.copy(Array.boxing(rtf), pend + 1, Array.boxing(data), 0, datasize);

					LinkedResource res = new LinkedResource(new MemoryStream(data));
					res.setContentType(new ContentType(octetStreamType));

					res.setContentId(StringUtils.concat(new String[] { contentIdPrefix, cidValue }));

					message.linkedResources.addItem(res);
				}
				return;
			}

			if (StringUtils.indexOf(lowerText, rtfObjectStart) != -1)
			{
				int pictPos = 0;
				while (pictPos != -1)
				{
					int start = StringUtils.indexOfFrom(lowerText, rtfObjectStart, pictPos);
					if (start == -1)
					{
						return;
					}

					pictPos = StringUtils.indexOfFrom(lowerText, rtfPictStart, start);
					if (pictPos == -1)
					{
						// Search for alternative splitter
						pictPos = StringUtils.indexOfFrom(lowerText, rtfPictStartAlt, start);
					}

					if (pictPos != -1)
					{
						// Picture data runs from the first space after the picture marker to the
						// next "}". The hex text between them is converted to bytes, and only when
						// the end lies after the start.
						int dataStart = StringUtils.indexOfFrom(lowerText, " ", pictPos) + 1;
						int dataEnd = StringUtils.indexOfFrom(lowerText, "}", pictPos);
						if (dataStart != -1 && dataEnd != -1 && dataEnd > dataStart)
						{
							// Get RTF data
							byte[] imageArr = hexToBytes(StringUtils.substring(rtfText, dataStart,
									dataEnd - dataStart));

							LinkedResource res = new LinkedResource(new MemoryStream(imageArr));

							res.setContentType(new ContentType(octetStreamType));

							message.linkedResources.addItem(res);
						}
					}
				}
				return;
			}
			return;
		}
	}

	/**
	 * Converts a hexadecimal string to bytes.
	 */
	private static byte[] hexToBytes(String input)
	{
		// Each pair of characters is parsed as one base-16 byte; for example "0aff" gives bytes 10
		// and -1.
		int len = input.length();
		byte[] bytes = new byte[len / 2];
		for (int i = 0; i < len; i += 2)
		{
			bytes[i / 2] = ContentHelper.parseByte(StringUtils.substring(input, i, 2), 16);
		}

		return bytes;
	}

	/**
	 * Replaces placeholders with the document names of attachments that have object data, matching
	 * them in order. The body is returned unchanged when no such attachment exists, when the plain
	 * body is non-empty but has no pattern match, or when anything throws.
	 */
	private String replaceAttachmentPlaceholders(MapiMessage message, String body)
	{
		MapiAttachmentCollection oleAtts = new MapiAttachmentCollection(message);
		if (message.getAttachments().size() > 0)
		{
			for (MapiAttachment att : message.getAttachments())
			{
				if (att.getObjectData() != null)
				{
					oleAtts.addMapiAttachment(att);
				}
			}
		}

		if (oleAtts.size() > 0)
		{
			try
			{
				String plainText = message.getBody();
				if (!StringUtils.isNullOrEmpty(plainText)
						&& TextSearcher.findMatches(plainText, StringDecoder.decode(new byte[] {})).getCount() == 0)
				{
					return body;
				}

				TextBuilder sb = new TextBuilder(body.length() + 50);

				int prevPos = 0;
				int attCount = 0;
				// Stops at whichever runs out first. Example: three placeholders and two OLE
				// attachments replace the first two, and the third is copied unchanged by the
				// final append.
				for (int phPos = StringUtils.indexOfOrdinal(body, attachmentPlaceholder, prevPos); phPos >= 0
						&& attCount < oleAtts.size(); phPos = StringUtils.indexOfOrdinal(body, attachmentPlaceholder,
								prevPos))
				{
					sb.append(StringUtils.substring(body, prevPos, phPos - prevPos));
					// An attachment without a document name keeps its placeholder text, but it
					// still consumes its slot, so later attachments stay aligned with later
					// placeholders.
					if (oleAtts.get_Item(attCount) != null
							&& oleAtts.get_Item(attCount).getObjectData().getDocumentName() != null)
					{
						sb.append(HtmlFormatter.escape(StringUtils.format(StringDecoder.decode(new byte[] {}),
								new Object[] { oleAtts.get_Item(attCount).getObjectData().getDocumentName() })));
					}
					else
					{
						sb.append(attachmentPlaceholder);
					}
					++attCount;
					prevPos = phPos + attachmentPlaceholder.length();
				}

				sb.append(StringUtils.substringFrom(body, prevPos));

				return sb.toString();
			}
			catch (RuntimeException exc)
			{
				return body;
			}
		}

		return body;
	}

	/**
	 * Returns true when the text lacks any of "<", ">" or "</", and false when all three appear.
	 * When the regex matches, only its first group from the first match is tested. Example: "plain
	 * text" gives true; "<b>x</b>" gives false.
	 */
	private boolean hasHtmlMarkup(String htmlBody)
	{
		RegexMatchCollection rx = TextSearcher.matches(htmlBody, StringDecoder.decode(new byte[] {}), 66);

		if (rx.getCount() == 0)
		{
			return StringUtils.contains(htmlBody, "<") == false || StringUtils.contains(htmlBody, ">") == false
					|| StringUtils.contains(htmlBody, "</") == false;
		}

		htmlBody = rx.getItem(0).getGroups().get(1).getValue();

		return StringUtils.contains(htmlBody, "<") == false
				|| StringUtils.contains(htmlBody, ">") == false
				|| StringUtils.contains(htmlBody, "</") == false;
	}

	/**
	 * The three entries give the lookup indexes 0, 1 and 2 that copySender and shouldKeepType
	 * switch on, so reordering them changes both methods.
	 */
	private final static EnumIndexMap headerTypeMap = new EnumIndexMap(StringDecoder.decode(new byte[] {}), "",
			StringDecoder.decode(new byte[] {}));
}
