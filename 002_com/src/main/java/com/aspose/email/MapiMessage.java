package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 
 Represents an Outlook message: its MAPI properties, recipients and attachments.
 It is read from and written to MSG files and PST folders, and converted to and from {@link MailMessage}.
*/
public final class MapiMessage extends MapiMessageItemBase
{
	// the MIME boundaries of the mail message this message was made from, given back on the way back
	final com.aspose.email.system.collections.generic.List<String> boundaries = new com.aspose.email.system.collections.generic.List<String>();

	/** 
	 The code page of 8-bit strings when the message is not a Unicode one (0 for the default one).
	*/
	int codePage;

	/** 
	 Initializes a new, empty Unicode message of class IPM.Note.
	*/
	public MapiMessage()
	{
		this(true);
	}

	MapiMessage(boolean createDefaults)
	{
		if (createDefaults)
		{
			initDefaults(1);
		}
	}

	/** 
	 Initializes a new, empty message of class IPM.Note in the given format (0 ANSI, 1 Unicode).
	*/
	MapiMessage(int format)
	{
		initDefaults(format);
	}

	/** 
	 Initializes a new Unicode message from the given sender, recipients, subject and body.
	*/
	public MapiMessage(String from, String to, String subject, String body)
	{
		this(from, to, subject, body, 1);
	}

	/** 
	 Initializes a new message from the given sender, recipients, subject and body in the given format (0 ANSI, 1 Unicode).
	*/
	public MapiMessage(String from, String to, String subject, String body, int format)
	{
		this(from, to, subject, body, format, true);
	}

	MapiMessage(String from, String to, String subject, String body, int format, boolean addRecipients)
	{
		initDefaults(format);
		if (!StringUtils.isNullOrEmpty(from))
		{
			setSenderEmailAddress(from);
			setSenderName(from);
			setStringProperty(0x0C1E001EL, "SMTP");
		}

		if (addRecipients && !StringUtils.isNullOrEmpty(to))
		{
			for (String address : to.split("[;,]"))
			{
				if (address.trim().length() > 0)
				{
					getRecipients().add(address.trim(), "SMTP", address.trim(), MapiRecipientType.MAPI_TO);
				}
			}
		}

		setSubject(subject == null ? "" : subject);
		if (!StringUtils.isNullOrEmpty(body))
		{
			setBodyContent(body, 0);
		}
	}

	MapiMessage(MapiPropertyCollection properties)
	{
		super(properties);
	}

	private void initDefaults(int format)
	{
		// PidTagStoreSupportMask: STORE_UNICODE_OK for Unicode messages
		setProperty(new MapiProperty(0x340D0003L, BitConverter.getBytesInt32(format == 1 ? 0x00040000 : 0)));
		setStringProperty(0x001A001EL, "IPM.Note");
		setPropertyLong(0x0E070003L, MapiMessageFlags.MSGFLAG_UNSENT);
		setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040L, DateTime.getNow().Clone()));
		setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30080040L, DateTime.getNow().Clone()));
	}

	/** 
	 Creates a message of the given properties.
	*/
	static MapiMessage fromProperties(MapiPropertyCollection properties, boolean copy)
	{
		MapiPropertyCollection source = properties;
		if (copy)
		{
			source = new MapiPropertyCollection();
			for (MapiProperty property : (IGenericCollection<MapiProperty>)properties.getValues())
			{
				source.add(property.getTag(), property.copy());
			}
		}

		return new MapiMessage(source);
	}

	static MapiMessage createFromProperties(MapiPropertyCollection properties, boolean copy)
	{
		return fromProperties(properties, copy);
	}

	/** 
	 Creates a message kept in the given property storage, as a reader fills it.
	*/
	static MapiMessage createWithStorage(MapiPropertyCollection properties)
	{
		return new MapiMessage(properties);
	}

	/** 
	 Creates a message from a {@link MailMessage} in the Unicode format.
	*/
	public static MapiMessage fromMailMessage(MailMessage message)
	{
		return fromMailMessage(message, MapiConversionOptions.getUnicodeFormat());
	}

	/** 
	 Creates a message from the EML file of the given name.
	*/
	public static MapiMessage fromMailMessage(String fileName)
	{
		return fromMailMessage(MailMessage.load(fileName));
	}

	/** 
	 Creates a message from a {@link MailMessage}: subject, bodies, sender, recipients, dates, identifiers and attachments.
	*/
	public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions options)
	{
		if (message == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("message");
		}

		MapiMessage result = new MapiMessage(options == null ? 1 : options.getFormat());
		result.setSubject(message.getSubject() == null ? "" : message.getSubject());
		result.boundaries.addRange(message.boundaries);

		MailAddress from = message.getFrom() != null ? message.getFrom() : message.getSender();
		if (from != null)
		{
			result.setSenderName(StringUtils.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName());
			result.setSenderEmailAddress(from.getAddress());
			result.setStringProperty(0x0C1E001EL, "SMTP");
			result.setSentRepresentingName(StringUtils.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName());
			result.setSentRepresentingEmailAddress(from.getAddress());
			result.setStringProperty(0x0064001EL, "SMTP");
		}

		addRecipients(result, message.getTo(), MapiRecipientType.MAPI_TO);
		addRecipients(result, message.getCC(), MapiRecipientType.MAPI_CC);
		addRecipients(result, message.getBcc(), MapiRecipientType.MAPI_BCC);

		if (message.getDate() != null)
		{
			DateTime date = DateTime.fromJava(message.getDate());
			result.setProperty(MapiProperty.createMapiPropertyFromDateTime(0x00390040L, date));
			result.setProperty(MapiProperty.createMapiPropertyFromDateTime(0x0E060040L, date));
		}

		if (!StringUtils.isNullOrEmpty(message.getMessageId()))
		{
			result.setStringProperty(0x1035001EL, message.getMessageId());
		}

		String body = message.getBody();
		if (body != null)
		{
			result.setBodyContent(body, 0);
		}

		String html = message.getHtmlBody();
		if (!StringUtils.isNullOrEmpty(html))
		{
			// PidTagHtml as UTF-8 with PidTagInternetCodepage
			result.setProperty(new MapiProperty(0x10130102L, EncodingProvider.getUtf8().getBytes(html)));
			result.setPropertyLong(0x3FDE0003L, 65001);
		}

		for (Attachment attachment : message.getAttachments())
		{
			result.getAttachments().add(attachment.getName(), readAll(attachment.getContentStream()));
		}

		long flags = result.getMessageFlags();
		if (message.getAttachments().size() > 0)
		{
			flags |= MapiMessageFlags.MSGFLAG_HASATTACH;
		}

		// a converted mail has been sent
		result.setMessageFlags(flags & ~MapiMessageFlags.MSGFLAG_UNSENT);
		return result;
	}

	/** 
	 Creates an appointment message of the event a calendar holds; an empty message class takes the appointment's.
	*/
	static MapiMessage fromCalendar(VCalendar calendar, int format, String messageClass)
	{
		Appointment appointment = new AppointmentCalendarConverter(calendar, new AppointmentLoadOptions()).getAppointment();

		MapiMessage message = new MapiMessage(format);
		message.setProperty(KnownPropertyList.MESSAGE_CLASS,
				StringUtils.isNullOrEmpty(messageClass) ? StringDecoder.decode(new byte[] {}) : messageClass);
		message.setProperty(KnownPropertyList.TAG_SUBJECT, appointment.getSummary());
		message.setProperty(KnownPropertyList.LOCATION, appointment.getLocation());
		message.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, appointment.getStartDateTime().Clone());
		message.setProperty(KnownPropertyList.COMMON_START, appointment.getStartDateTime().Clone());
		message.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, appointment.getEndDateTime().Clone());
		message.setProperty(KnownPropertyList.COMMON_END, appointment.getEndDateTime().Clone());
		message.setProperty(KnownPropertyList.CALENDAR_UID, appointment.getUniqueId());
		if (appointment.getDescription() != null)
		{
			message.setBodyContent(appointment.getDescription(), 1);
		}

		addRecipients(message, appointment.getAttendees(), MapiRecipientType.MAPI_TO);
		addRecipients(message, appointment.getOptionalAttendees(), MapiRecipientType.MAPI_CC);
		return message;
	}

	private static void addRecipients(MapiMessage message, MailAddressCollection addresses, int type)
	{
		if (addresses == null)
		{
			return;
		}

		for (MailAddress address : addresses)
		{
			message.getRecipients().add(address.getAddress(),
					StringUtils.isNullOrEmpty(address.getDisplayName()) ? address.getAddress() : address.getDisplayName(), type);
		}
	}

	private static byte[] readAll(InputStream stream)
	{
		try
		{
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int read;
			while ((read = stream.read(chunk)) > 0)
			{
				buffer.write(chunk, 0, read);
			}

			return buffer.toByteArray();
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
	}

	/** 
	 Loads a message from an MSG file.
	*/
	public static MapiMessage fromFile(String fileName)
	{
		MapiMessageReader reader = new MapiMessageReader(fileName);
		try
		{
			return reader.readMessage();
		}
		finally
		{
			reader.dispose();
		}
	}

	/** 
	 Loads a message from a stream holding an MSG file.
	*/
	public static MapiMessage fromStream(InputStream stream)
	{
		return loadFromStreamDefault(Stream.fromJava(stream));
	}

	public static MapiMessage load(String fileName)
	{
		return fromFile(fileName);
	}

	/** 
	 Loads a message from a stream holding an MSG file, or another mail format the options name.
	*/
	static MapiMessage load(Stream stream, LoadOptions options)
	{
		if (options == null || options instanceof MsgLoadOptions)
		{
			return loadFromStreamDefault(stream);
		}

		return fromMailMessage(MailMessage.loadMessage(stream, options));
	}

	static MapiMessage loadFromStreamDefault(Stream stream)
	{
		MapiMessageReader reader = new MapiMessageReader(stream);
		try
		{
			return reader.readMessage();
		}
		finally
		{
			reader.dispose();
		}
	}

	/** 
	 Returns true when the stream starts with the signature of a compound (OLE) file, which holds an MSG message.
	*/
	static boolean isMsgStream(Stream stream)
	{
		long position = stream.getPosition();
		byte[] signature = new byte[8];
		int read = stream.read(signature, 0, 8);
		stream.setPosition(position);
		return read == 8 && (signature[0] & 0xFF) == 0xD0 && (signature[1] & 0xFF) == 0xCF && (signature[2] & 0xFF) == 0x11
				&& (signature[3] & 0xFF) == 0xE0 && (signature[4] & 0xFF) == 0xA1 && (signature[5] & 0xFF) == 0xB1
				&& (signature[6] & 0xFF) == 0x1A && (signature[7] & 0xFF) == 0xE1;
	}

	/** 
	 Reads the message embedded in an attachment's object data, or returns null when the data holds none.
	*/
	static MapiMessage readEmbeddedMessage(byte[] objectData, Object messageFlags)
	{
		if (objectData == null || objectData.length == 0)
		{
			return null;
		}

		MemoryStream stream = new MemoryStream(objectData);
		if (!isMsgStream(stream))
		{
			return null;
		}

		MapiMessage message = loadFromStreamDefault(stream);
		if (messageFlags instanceof Long)
		{
			message.setMessageFlags(((Long)messageFlags).longValue());
		}

		return message;
	}

	static MapiMessage readEmbeddedMessage(MapiObjectProperty objectProperty, Object messageFlags)
	{
		return objectProperty == null ? null : readEmbeddedMessage(objectProperty.getData(), messageFlags);
	}

	static MapiMessage fromObjectData(MapiObjectProperty objectProperty, long messageFlags)
	{
		return readEmbeddedMessage(objectProperty.getData(), Long.valueOf(messageFlags));
	}


	/** 
	 Converts the message to a {@link MailMessage} with the default options.
	*/
	public MailMessage toMailMessage()
	{
		return toMailMessage(new MailConversionOptions());
	}

	/** 
	 Converts the message to a {@link MailMessage}.
	*/
	public MailMessage toMailMessage(MailConversionOptions options)
	{
		checkIsDisposed();
		MapiMessageConverterBase converter = new MapiMessageConverterBase();
		return converter.convertMessage(this);
	}

	/** 
	 Returns the item the message class names (calendar, contact, task, note, journal, distribution list), or null for a mail.
	*/
	public IMapiMessageItem toMapiMessageItem()
	{
		String messageClass = getMessageClass();
		if (messageClass == null)
		{
			return null;
		}

		String upper = messageClass.toUpperCase();
		if (upper.startsWith("IPM.APPOINTMENT") || upper.startsWith("IPM.SCHEDULE.MEETING"))
		{
			return new MapiCalendar(this);
		}
		if (upper.startsWith("IPM.CONTACT"))
		{
			return new MapiContact(this);
		}
		if (upper.startsWith("IPM.DISTLIST"))
		{
			return new MapiDistributionList(this);
		}
		if (upper.startsWith("IPM.TASK"))
		{
			return new MapiTask(this);
		}
		if (upper.startsWith("IPM.STICKYNOTE"))
		{
			return new MapiNote(this);
		}
		if (upper.startsWith("IPM.ACTIVITY"))
		{
			return new MapiJournal(this);
		}

		return null;
	}

	public String getSenderName()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0C1A001FL : 0x0C1A001EL);
	}

	public void setSenderName(String value)
	{
		setStringProperty(0x0C1A001EL, value);
	}

	public String getSenderEmailAddress()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0C1F001FL : 0x0C1F001EL);
	}

	public void setSenderEmailAddress(String value)
	{
		setStringProperty(0x0C1F001EL, value);
	}

	public String getSenderAddressType()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0C1E001FL : 0x0C1E001EL);
	}

	public String getSenderSmtpAddress()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x5D01001FL : 0x5D01001EL);
	}

	public String getSentRepresentingName()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0042001FL : 0x0042001EL);
	}

	public void setSentRepresentingName(String value)
	{
		setStringProperty(0x0042001EL, value);
	}

	public String getSentRepresentingEmailAddress()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0065001FL : 0x0065001EL);
	}

	public void setSentRepresentingEmailAddress(String value)
	{
		setStringProperty(0x0065001EL, value);
	}

	public String getSentRepresentingAddressType()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0064001FL : 0x0064001EL);
	}

	public String getDisplayTo()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0E04001FL : 0x0E04001EL);
	}

	public String getDisplayCc()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0E03001FL : 0x0E03001EL);
	}

	public String getDisplayBcc()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0E02001FL : 0x0E02001EL);
	}

	public String getInternetMessageId()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x1035001FL : 0x1035001EL);
	}

	public String getConversationTopic()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0070001FL : 0x0070001EL);
	}

	public String getNormalizedSubject()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0E1D001FL : 0x0E1D001EL);
	}

	/** 
	 Gets the delivery time (PidTagMessageDeliveryTime), or the submit time when it is missing; null when neither is set.
	*/
	public java.util.Date getDeliveryTime()
	{
		MapiProperty property = getProperties().get_Item(0x0E060040L);
		if (property == null)
		{
			property = getProperties().get_Item(0x00390040L);
		}

		return property == null ? null : DateTime.toJava(property.toDateTime());
	}

	public void setDeliveryTime(java.util.Date value)
	{
		setProperty(MapiProperty.createMapiPropertyFromDateTime(0x0E060040L, DateTime.fromJava(value)));
	}

	public java.util.Date getClientSubmitTime()
	{
		MapiProperty property = getProperties().get_Item(0x00390040L);
		return property == null ? null : DateTime.toJava(property.toDateTime());
	}

	public void setClientSubmitTime(java.util.Date value)
	{
		setProperty(MapiProperty.createMapiPropertyFromDateTime(0x00390040L, DateTime.fromJava(value)));
	}

	/** 
	 Gets the message flags (PidTagMessageFlags).
	*/
	public long getFlags()
	{
		return getMessageFlags();
	}

	public long getMessageFlags()
	{
		MapiProperty property = getProperties().get_Item(0x0E070003L);
		return property == null ? 0L : property.getLong() & 0xFFFFFFFFL;
	}

	/** 
	 Returns true when the message has not been sent.
	*/
	public boolean isDraft()
	{
		return (getMessageFlags() & MapiMessageFlags.MSGFLAG_UNSENT) == MapiMessageFlags.MSGFLAG_UNSENT;
	}

	/** 
	 Converts the 8-bit string properties of the message, its recipients and attachments to Unicode ones.
	*/
	final MapiMessage toUnicode()
	{
		MapiPropertyUtils.convertMessageEncoding(getProperties());
		for (MapiRecipient recipient : getRecipients())
		{
			MapiPropertyUtils.convertMessageEncoding(recipient.getProperties());
		}
		for (MapiAttachment attachment : getAttachments())
		{
			MapiPropertyUtils.convertMessageEncoding(attachment.getProperties());
		}

		return this;
	}

	final long getNamedPropertyTag(long longId)
	{
		return findNamedPropertyTagById((int)longId);
	}

	final long getNamedPropertyTagById(int longId)
	{
		return findNamedPropertyTagById(longId);
	}

	final long getNamedPropertyTagByName(String name)
	{
		return findNamedPropertyTag(name);
	}

	final void setStringPropertyValue(long tag, String value)
	{
		setStringProperty(tag, value);
	}

	final void setNamedPropertyById(int propertyType, byte[] propertyBytes, long longId, GuidGenerator guid)
	{
		setNamedProperty(propertyType, propertyBytes, longId, guid);
	}

	final void setDateTimeProperty(long tag, DateTime value)
	{
		setProperty(MapiProperty.createMapiPropertyFromDateTime(tag, value));
	}

	final void setLongProperty(long tag, long value)
	{
		setPropertyLong(tag, value);
	}

	/** 
	 The encoding of the message's strings: Unicode, or the code page of an ANSI message.
	*/
	final com.aspose.email.internal.formula.EncodingProvider getEncoding()
	{
		return isStoreUnicodeOk() ? EncodingProvider.getUnicode() : EncodingProvider.getEncoding(getCodePage());
	}

	final com.aspose.email.internal.formula.EncodingProvider getTextEncoding()
	{
		return getEncoding();
	}

	final com.aspose.email.internal.formula.EncodingProvider getEncodingProvider()
	{
		return getEncoding();
	}

	final com.aspose.email.internal.formula.EncodingProvider getCodec()
	{
		return getEncoding();
	}

	private DateTime getTime(long tag)
	{
		MapiProperty property = getProperties().get_Item(tag);
		return property == null ? DateTime.MinValue.Clone() : property.toDateTime();
	}

	/** 
	 The date of the message: its delivery time, or its submit time when it has none.
	*/
	final DateTime getMessageDate()
	{
		return getProperties().containsKey(0x0E060040L) ? getTime(0x0E060040L) : getTime(0x00390040L);
	}

	final DateTime getDate()
	{
		return getMessageDate();
	}

	final DateTime getSentTime()
	{
		return getTime(0x00390040L);
	}

	final DateTime getCreationDateTime()
	{
		return getTime(0x30070040L);
	}

	/** 
	 Sets the delivery time; false when the date is empty.
	*/
	final boolean setTransportDate(DateTime value)
	{
		if (DateTime.op_Equality(value, DateTime.MinValue))
		{
			return false;
		}

		setProperty(MapiProperty.createMapiPropertyFromDateTime(0x0E060040L, value));
		return true;
	}

	final boolean getReadReceiptRequested()
	{
		MapiProperty property = getProperties().get_Item(0x0029000BL);
		return property != null && property.getBoolean();
	}

	/** 
	 The display names of the recipients replies go to.
	*/
	final String getReplyTo()
	{
		return tryGetPropertyString(isStoreUnicodeOk() ? 0x0050001FL : 0x0050001EL);
	}

	/** 
	 The Internet headers the message was transported with (PidTagTransportMessageHeaders), folded lines kept.
	*/
	final HeaderCollection getHeaders()
	{
		HeaderCollection headers = new HeaderCollection();
		String text = tryGetPropertyString(isStoreUnicodeOk() ? 0x007D001FL : 0x007D001EL);
		if (text == null)
		{
			return headers;
		}

		String name = null;
		StringBuilder value = null;
		for (String line : text.split("\r?\n"))
		{
			if (name != null && line.length() > 0 && (line.charAt(0) == ' ' || line.charAt(0) == '\t'))
			{
				value.append("\r\n").append(line);
				continue;
			}

			if (name != null)
			{
				headers.add(name, value.toString());
			}

			name = null;
			int colon = line.indexOf(':');
			if (colon > 0)
			{
				name = line.substring(0, colon).trim();
				value = new StringBuilder(line.substring(colon + 1).trim());
			}
		}

		if (name != null)
		{
			headers.add(name, value.toString());
		}

		return headers;
	}

	final long getMessageSize()
	{
		MapiProperty property = getProperties().get_Item(0x0E080003L);
		return property == null ? 0L : property.getLong();
	}

	/** 
	 Returns true when the message has a plain, HTML or RTF body.
	*/
	final boolean hasBodyData()
	{
		return getProperties().containsKey(0x1000001FL) || getProperties().containsKey(0x1000001EL)
				|| getProperties().containsKey(0x10130102L) || getProperties().containsKey(0x10090102L);
	}

	final long toPropertyTag(int longId)
	{
		return findNamedPropertyTagById(longId);
	}

	final boolean tryGetNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
	{
		return resolveNamedProperty(property, namedProperty);
	}

	final void addNamedProperty(int propertyType, byte[] propertyBytes, long longId, GuidGenerator guid)
	{
		setNamedProperty(propertyType, propertyBytes, longId, guid);
	}

	final void setNamedPropertyBoolean(boolean value, int longId, GuidGenerator guid)
	{
		setNamedProperty(MapiPropertyType.PT_BOOLEAN, new byte[] { (byte)(value ? 1 : 0), 0 }, longId, guid);
	}

	final void setNamedBooleanProperty(boolean value, long longId, GuidGenerator guid)
	{
		setNamedProperty(MapiPropertyType.PT_BOOLEAN, new byte[] { (byte)(value ? 1 : 0), 0 }, longId, guid);
	}

	final void setNamedIntProperty(int value, int longId, GuidGenerator guid)
	{
		setNamedProperty(MapiPropertyType.PT_LONG, BitConverter.getBytesInt32(value), longId, guid);
	}

	final void setNamedDateTimeProperty(DateTime value, int longId, GuidGenerator guid)
	{
		setNamedProperty(MapiPropertyType.PT_SYSTIME, MapiProperty.createMapiPropertyFromDateTime(MapiPropertyType.PT_SYSTIME, value).getData(), longId, guid);
	}

	final void setEncodedStringProperty(long tag, String value, com.aspose.email.internal.formula.EncodingProvider encoding)
	{
		setStringPropertyWithEncoding(tag, value, encoding);
	}

	final void setAttachmentsInternal(MapiAttachmentCollection value)
	{
		setAttachments(value);
	}

	/** 
	 Removes the recipients of the given type.
	*/
	final void clearRecipientType(int recipientType)
	{
		for (int i = getRecipients().size() - 1; i >= 0; i--)
		{
			if (getRecipients().get_Item(i).getRecipientType() == recipientType)
			{
				getRecipients().removeAt(i);
			}
		}
	}

	/** 
	 Starts the message's recipients and attachments anew.
	*/
	final void initRecipientsAndAttachments()
	{
		recipients = new MapiRecipientCollection(this);
		attachments = new MapiAttachmentCollection(this);
	}

	/** 
	 The address type of an address: EX for an Exchange (X.500) one, SMTP otherwise.
	*/
	static String detectBodyFormat(String address)
	{
		return address != null && address.startsWith("/") ? "EX" : "SMTP";
	}

	/** 
	 The transition rule of a time zone observance, from its start: the month, the weekday, which of that
	 weekday in the month (5: the last) and the time of day. No observance, or one with no transition
	 (starting in 1601), gives an empty rule.
	*/
	static MapiCalendarTimeZoneRule toTimeZoneRule(TimestampedCalendarProperty observance)
	{
		if (observance == null || observance.getSortKey() == null)
		{
			return null;
		}

		MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
		DateTime start = observance.getSortKey().getAddress().getDateTime();
		if (start.getYear() <= 1601)
		{
			return rule;
		}

		rule.setMonth(start.getMonth());
		rule.setDayOfWeek(start.getDayOfWeek());
		rule.setPosition(start.getDay() + 7 > DateTime.daysInMonth(start.getYear(), start.getMonth()) ? 5 : (start.getDay() - 1) / 7 + 1);
		rule.setHour(start.getHour());
		rule.setMinute(start.getMinute());
		rule.setSeconds(start.getSecond());
		return rule;
	}

	/** 
	 The message as the bytes of an MSG file.
	*/
	final byte[] getObjectData()
	{
		MemoryStream stream = new MemoryStream();
		saveMsgToStream(stream);
		return stream.toArray();
	}

	final void writeTo(Stream stream)
	{
		saveMsgToStream(stream);
	}

	final void writeToStream(Stream stream)
	{
		saveMsgToStream(stream);
	}

	/** 
	 Writes the message as a TNEF stream.
	*/
	final void saveTnefToStream(Stream stream)
	{
		new TnefDocument(this).writeTo(stream);
	}

	/** 
	 Saves the message as a Unicode MSG file.
	*/
	public void save(String fileName)
	{
		save(fileName, SaveOptions.getDefaultMsgUnicode());
	}

	/** 
	 Saves the message to a file in the format the options name: MSG, or through {@link MailMessage} EML, MHTML and HTML.
	*/
	public void save(String fileName, SaveOptions options)
	{
		FileStream stream = new FileStream(fileName, 2);
		try
		{
			saveToStream(stream, options);
		}
		finally
		{
			stream.dispose();
		}
	}

	/** 
	 Saves the message as a Unicode MSG file to the stream.
	*/
	public void save(OutputStream stream)
	{
		save(stream, SaveOptions.getDefaultMsgUnicode());
	}

	public void save(OutputStream stream, SaveOptions options)
	{
		MemoryStream buffer = new MemoryStream();
		saveToStream(buffer, options);
		try
		{
			stream.write(buffer.toArray());
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
	}

	private void saveToStream(Stream stream, SaveOptions options)
	{
		if (options instanceof MsgSaveOptions)
		{
			saveMsgToStream(stream);
		}
		else
		{
			MailMessage message = toMailMessage(new MailConversionOptions());
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			message.save(buffer, options);
			stream.write(buffer.toByteArray(), 0, buffer.size());
		}
	}

	final void saveToStream(Stream stream)
	{
		saveMsgToStream(stream);
	}

	final void saveTo(Stream stream)
	{
		saveMsgToStream(stream);
	}

	final void saveAsTemplateToStream(Stream stream)
	{
		saveMsgToStream(stream);
	}

	/** 
	 Writes the message as an MSG (compound) file: its property stream and value streams, and the storages of its
	 recipients, attachments and named property map.
	*/
	final void saveMsgToStream(Stream stream)
	{
		checkIsDisposed();
		PropertyStore root = new PropertyStore();
		root.addStream("__properties_version1.0", (MemoryStream)getPropertyStream().getContent());
		addValueStreams(root, getProperties());

		int index = 0;
		for (MapiRecipient recipient : getRecipients())
		{
			root.addSubStore(String.format("__recip_version1.0_#%08X", index++), (PropertyStore)recipient.getContent());
		}

		index = 0;
		for (MapiAttachment attachment : getAttachments())
		{
			root.addSubStore(String.format("__attach_version1.0_#%08X", index++), (PropertyStore)attachment.getContent());
		}

		root.addSubStore(namedPropertyMappingStorage.getName(), (PropertyStore)namedPropertyMappingStorage.getContent());
		new OleCompoundDocument(root).save(stream);
	}

	private static void addValueStreams(PropertyStore storage, MapiPropertyCollection properties)
	{
		for (MapiProperty property : (IGenericCollection<MapiProperty>)properties.getValues())
		{
			byte[] data = property.getData();
			if (data == null || !property.isStreamable() || property.isSubStorage())
			{
				continue;
			}

			String name = String.format("__substg1.0_%08X", property.getTag());
			int type = property.getDataType();
			if ((type & MapiPropertyType.PT_MV_xxx) != 0 && property.getMVEntries().size() > 0)
			{
				ByteArrayOutputStream lengths = new ByteArrayOutputStream();
				int entry = 0;
				for (Object value : property.getMVEntries())
				{
					byte[] bytes = value instanceof byte[] ? (byte[])value
							: type == MapiPropertyType.PT_MV_UNICODE ? EncodingProvider.getUnicode().getBytes(value + "\0")
							: EncodingProvider.getDefault().getBytes(value + "\0");
					lengths.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
					if (type == MapiPropertyType.PT_MV_BINARY)
					{
						lengths.write(new byte[4], 0, 4);
					}

					storage.addStream(String.format("%s-%08X", name, entry++), new MemoryStream(bytes));
				}

				storage.addStream(name, new MemoryStream(lengths.toByteArray()));
			}
			else
			{
				storage.addStream(name, new MemoryStream(data));
			}
		}
	}

	/**
	 Adds a recipient read from a recipient storage of the message file.
	*/
	final void setProperty(MapiRecipient recipient, long flags, long handlerId)
	{
		getRecipients().addMapiRecipient(recipient);
	}

	/**
	 Adds an attachment read from an attachment storage of the message file.
	*/
	final void setProperty(MapiAttachment attachment, long flags, long handlerId)
	{
		getAttachments().addMapiAttachment(attachment);
	}
}
