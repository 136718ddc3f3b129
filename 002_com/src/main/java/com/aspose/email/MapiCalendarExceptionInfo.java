package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * 
 * Represents a modified or deleted instance of a recurring calendar entry in a MAPI message.
 * 
 */
public final class MapiCalendarExceptionInfo
{
	/**
	 * Holds message class.
	 */
	private static final String messageClass = StringDecoder.decode(new byte[]{});

	/// <summary>
	/// Gets start date and time of overriden item
	/// </summary>

	public final java.util.Date getStartDateTime()
	{
		return JavaDateConverter.toJavaDate(getStartTimeValue());
	}
	/// <summary>
	/// Gets start date and time of overriden item
	/// </summary>
	DateTime getStartTimeValue()
	{
		return this.startTime;
	}

	/**
	 * Sets start date and time of overriden item.
	 *
	 * @param value The start date and time of overriden item.
	 */
	public final void setStartDateTime(java.util.Date value)
	{
		setStartTimeValue(DateTime.fromJava(value));
	}
	/// <summary>
	/// Sets start date and time of overriden item.
	/// </summary>
	void setStartTimeValue(DateTime value)
	{
		value.CloneTo(this.startTime);
	}

	private DateTime startTime = new DateTime();

	/// <summary>
	/// Gets end date and time of overriden item
	/// </summary>

	public final java.util.Date getEndDateTime()
	{
		return JavaDateConverter.toJavaDate(getEndTimeValue());
	}
	/// <summary>
	/// Gets end date and time of overriden item
	/// </summary>
	DateTime getEndTimeValue()
	{
		return this.endTime;
	}

	/**
	 * Sets end date and time of overriden item.
	 *
	 * @param value The end date and time of overriden item.
	 */
	public final void setEndDateTime(java.util.Date value)
	{
		setEndTimeValue(DateTime.fromJava(value));
	}
	/// <summary>
	/// Sets end date and time of overriden item.
	/// </summary>
	void setEndTimeValue(DateTime value)
	{
		value.CloneTo(this.endTime);
	}

	private DateTime endTime = new DateTime();

	/// <summary>
	/// Gets the original start date and time of overriden item.
	/// </summary>

	public final java.util.Date getOriginalStartDate()
	{
		return JavaDateConverter.toJavaDate(getOriginalStartTimeValue());
	}
	/// <summary>
	/// Gets the original start date and time of overriden item.
	/// </summary>
	DateTime getOriginalStartTimeValue()
	{
		return this.originalStartTime;
	}

	/**
	 * Sets the original start date and time of overriden item.
	 *
	 * @param value the original start date and time of overriden item.
	 */
	public final void setOriginalStartDate(java.util.Date value)
	{
		setOriginalStartTimeValue(DateTime.fromJava(value));
	}
	/// <summary>
	/// Sets the original start date and time of overriden item.
	/// </summary>
	void setOriginalStartTimeValue(DateTime value)
	{
		value.CloneTo(this.originalStartTime);
	}

	private DateTime originalStartTime = new DateTime();

	/// <summary>
	/// Gets overriden properties bit mask.
	/// </summary>

	public final int getOverrideFlags()
	{
		if (this.attachments != null && this.attachments.size() > 0)
		{
			if ((overrideFlags & MapiCalendarOverrideFlags.Attachment) == 0)
			{
				return this.overrideFlags | MapiCalendarOverrideFlags.Attachment;
			}
		}
		else
		{
			if ((overrideFlags & MapiCalendarOverrideFlags.Attachment) != 0)
			{
				return this.overrideFlags & ~MapiCalendarOverrideFlags.Attachment;
			}
		}
		return this.overrideFlags;
	}
	/**
	 * Gets overridden properties bit mask.
	 */
	private int overrideFlags;

	/// <summary>
	/// Gets updated name of overriden item (Subject).
	/// </summary>

	public final String getSubject()
	{
		return this.subject;
	}

	/**
	 * Sets updated name of overriden item (Subject).
	 *
	 * @param value The updated name of overriden item (Subject).
	 */
	public final void setSubject(String value)
	{
		this.subject = value;
		if (value != null)
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.Subject;
		}
		else
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.Subject;
		}
	}

	/**
	 * Gets or sets updated name of overriden item (Subject).
	 */
	private String subject;

	/// <summary>
	/// Gets the updated body text of overriden item (Body).
	/// </summary>

	public final String getBody()
	{
		return this.body;
	}

	/**
	 * Sets the updated body text of overriden item (Body).
	 *
	 * @param value Updated body text of overriden item.
	 */
	public final void setBody(String value)
	{
		this.body = value;
		if (value != null)
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.ExceptionalBody;
		}
		else
		{

			this.overrideFlags &= ~MapiCalendarOverrideFlags.ExceptionalBody;
		}
	}



	/**
	 * Gets or sets updated body text of overriden item (Body).
	 */
	private String body;

	/// <summary>
	/// Gets or sets new meeting type of overriden item (MessageFlags).
	/// </summary>

	public final int getMeetingType()
	{
		return meetingType;
	}

	/**
	 * Sets new meeting type of overriden item (MessageFlags).
	 *
	 * @param value New meeting type of overriden item.
	 */
	public final void setMeetingType(int value)
	{
		this.meetingType = value;
		this.overrideFlags |= MapiCalendarOverrideFlags.MeetingType;
	}

	/**
	 * Gets or sets new meeting type of overriden item (MessageFlags).
	 */
	private int meetingType;

	/// <summary>
	/// Gets or sets new reminder delta of overriden item.
	/// </summary>

	public final int getReminderDelta()
	{
		return this.reminderDelta;
	}

	/**
	 * Sets new reminder delta of overriden item.
	 *
	 * @param value New reminder delta of overriden item.
	 */
	public final void setReminderDelta(int value)
	{
		this.reminderDelta = value;
		if (value > 0)
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.ReminderDelta;
		}
		else
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.ReminderDelta;
		}

	}

	/**
	 * Gets or sets new reminder delta of overriden item.
	 */
	private int reminderDelta;

	/// <summary>
	/// Gets or sets value indicating whether reminder is set or not for overriden item (ReminderSet).
	/// </summary>

	public final boolean getReminderSet()
	{
		return reminderSet;
	}

	/**
	 * Sets value indicating whether reminder is set or not for overriden item (ReminderSet).
	 *
	 * @param value Value indicating whether reminder is set or not.
	 */
	public final void setReminderSet(boolean value)
	{
		this.reminderSet = value;
		if (value == true)
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.Reminder;
		}
		else
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.Reminder;
		}
	}

	/**
	 * Gets or sets value indicating whether reminder is set or not for overriden item (ReminderSet).
	 */
	private boolean reminderSet;

	/// <summary>
	/// Gets  updated location of overriden item (Location).
	/// </summary>

	public final String getLocation()
	{
		return this.location;
	}

	/**
	 * Sets updated location of overriden item (Location).
	 *
	 * @param value Location of overriden item.
	 */
	public final void setLocation(String value)
	{
		this.location = value;
		if (value != null)
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.Location;
		}
		else
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.Location;
		}
	}

	/**
	 * Gets or sets updated location of overriden item (Location).
	 */
	private String location;

	/// <summary>
	/// Gets updated busy status of overriden item.
	/// </summary>

	public final int getBusyStatus()
	{
		return this.busyStatus;
	}

	/**
	 * Sets updated busy status of overriden item.
	 *
	 * @param value New busy status of overriden item.
	 */
	public final void setBusyStatus(int value)
	{
		this.busyStatus = value;
		if (value == -1)
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.BusyStatus;
		}
		else
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.BusyStatus;
		}
	}

	/**
	 * Gets or sets updated busy status of overriden item.
	 */
	private int busyStatus;

	/// <summary>
	/// Gets value indicating whether overriden item has attached items.
	/// </summary>

	public final boolean hasAttachment()
	{
		return hasOverrideFlag(MapiCalendarOverrideFlags.Attachment);
	}

	/// <summary>
	/// Gets updated sub type of overriden (Calendar) item (not a recurring event).
	/// </summary>

	public final int getSubType()
	{
		return this.subType;
	}

	/**
	 * Sets updated sub type of overriden (Calendar) item (not a recurring event).
	 *
	 * @param value New sub type of overriden item.
	 */
	public final void setSubType(int value)
	{
		this.subType = value;
		this.overrideFlags |= MapiCalendarOverrideFlags.Subtype;
	}

	/**
	 * Gets or sets updated sub type of overriden (Calendar) item (not a recurring event).
	 */
	private int subType;

	/// <summary>
	/// Gets or sets collection of attachments (if overriden) to the recurring calendar item (Attachments).
	/// </summary>

	public final MapiAttachmentCollection getAttachments()
	{
		return this.attachments;
	}

	/**
	 * Sets the collection of attachments (if overriden) to the recurring calendar item (Attachments).
	 *
	 * @param value The collection of attachments (if overriden) to the recurring calendar item.
	 */
	public final void setAttachments(MapiAttachmentCollection value)
	{
		this.attachments = value;
		if (value != null && value.size() > 0)
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.Attachment;
		}
		else
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.Attachment;
		}
	}

	/**
	 * Gets or sets collection of attachments (if overriden) to the recurring calendar item (Attachments).
	 */
	private MapiAttachmentCollection attachments;

	/// <summary>
	/// Initializes a new instance of the <see cref="MapiCalendarExceptionInfo"/> class.
	/// </summary>
	public MapiCalendarExceptionInfo()
	{
	}

	MapiCalendarExceptionInfo(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		DateTime minDateTime = new DateTime(1601, 01, 01);

		int startDateValues = reader.readInt32();
		DateTime startDate = startDateValues == 1525252319
				? DateTime.MinValue
				: minDateTime.addMinutes(startDateValues);

		startDate.CloneTo(this.startTime);

		int endDateValues = reader.readInt32();
		DateTime endDate = endDateValues == 1525252319
				? DateTime.MinValue
				: minDateTime.addMinutes(endDateValues);

		endDate.CloneTo(this.endTime);

		int originalStartDateValues = reader.readInt32();
		DateTime originalStartDate = originalStartDateValues == 1525252319
				? DateTime.MinValue
				: minDateTime.addMinutes(originalStartDateValues);

		originalStartDate.CloneTo(this.originalStartTime);



		this.overrideFlags = reader.readUInt16() & 0xFFFF;

		if (isFlagSet(MapiCalendarOverrideFlags.Subject))
		{
			reader.readInt16();
			short subjectLength = reader.readInt16();
			this.subject = EncodingProvider.getEncoding().getString(reader.readBytes(subjectLength));
		}

		if (isFlagSet(MapiCalendarOverrideFlags.MeetingType))
		{
			this.meetingType = reader.readInt32();
		}

		if (isFlagSet(MapiCalendarOverrideFlags.ReminderDelta))
		{
			this.reminderDelta = reader.readInt32();
		}

		if (isFlagSet(MapiCalendarOverrideFlags.Reminder))
		{

			int value = reader.readInt32();

			this.reminderSet = value != 0;
		}

		if (isFlagSet(MapiCalendarOverrideFlags.Location))
		{
			reader.readInt16();
			short locationLength = reader.readInt16();
			this.location = EncodingProvider.getEncoding().getString(reader.readBytes(locationLength));
		}

		if (isFlagSet(MapiCalendarOverrideFlags.BusyStatus))
		{
			this.busyStatus = reader.readInt32();
		}

		if (isFlagSet(MapiCalendarOverrideFlags.Attachment))
		{
			// the attachment value is skipped
			reader.readInt32();
		}

		if (isFlagSet(MapiCalendarOverrideFlags.Subtype))
		{
			this.subType = reader.readInt32();
		}
	}

	/**
	 * Parses message generated by <see cref="MapiCalendar"/> for exception attachment.
	 *
	 * @param msg The MAPI message generated by calendar representing exception.
	 */
	public final void parseExceptionEmbeddedMessage(MapiCalendar msg)
	{
		if (msg == null)
		{
			return;
		}
		if (isFlagSet(MapiCalendarOverrideFlags.Subject))
		{
			this.subject = msg.getSubject();
		}

		if (isFlagSet(MapiCalendarOverrideFlags.MeetingType))
		{
			this.meetingType = msg.getResponseFlags();
		}

		if (isFlagSet(MapiCalendarOverrideFlags.ReminderDelta))
		{
			this.reminderDelta = msg.getReminderDelta();
		}

		if (isFlagSet(MapiCalendarOverrideFlags.Reminder))
		{
			this.reminderSet = msg.getReminderSet();
		}

		if (isFlagSet(MapiCalendarOverrideFlags.Location))
		{
			this.location = msg.getLocation();
		}

		if (isFlagSet(MapiCalendarOverrideFlags.BusyStatus))
		{
			this.busyStatus = msg.getBusyStatus();
		}



		if (isFlagSet(512))
		{
			switch (msg.getBodyType())
			{
				case 0:
					this.body = msg.getBody();
					break;
				case 1:
					this.body = msg.getBodyHtml();
					break;
				default:
					this.body = msg.getBody();
					break;
			}



		}

		if (isFlagSet(MapiCalendarOverrideFlags.Attachment))
		{
			this.attachments = msg.getAttachments();
		}
	}

	final void addExceptionAttachment(MapiCalendar calendar, MapiMessageItemBase container)
	{
		if (!hasOverrideFlag(MapiCalendarOverrideFlags.Attachment) && !hasOverrideFlag(MapiCalendarOverrideFlags.ExceptionalBody))
		{
			return;
		}

		MapiAttachment existingAttachment = findExceptionAttachment(container.getAttachments());

		if (existingAttachment != null)
		{
			container.getAttachments().removeMapiAttachment(existingAttachment);
		}
		MapiMessage message = buildExceptionMessage(calendar);

		container.getAttachments().add(null, message);

		//update the newly added attachment
		MapiAttachment attachment = container.getAttachments().get_Item(container.getAttachments().size() - 1);
		attachment.setProperty(MapiProperty.createDateTime(2147156032L, getStartTimeValue().Clone()));
		attachment.setProperty(MapiProperty.createDateTime(2147221568L, getEndTimeValue().Clone()));
		attachment.setProperty(MapiProperty.createDateTime(2147024960L, getOriginalStartTimeValue().Clone()));
		attachment.setPropertyLong(2147352587L, 1L);
		attachment.setPropertyLong(2147287043L, 2L);
	}

	private MapiMessage buildExceptionMessage(MapiCalendar calendar)
	{
		MapiCalendar exception = new MapiCalendar((calendar.getProperties().get_Item(873267203L).getLong()));
		exception.setMessageClass(messageClass);
		exception.setDateProperty(getOriginalStartTimeValue().toUniversalTime().Clone(), 33320, KnownPropertySets.APPOINTMENT);
		exception.setDateProperty(getStartTimeValue().toUniversalTime().Clone(), 33293, KnownPropertySets.APPOINTMENT);
		exception.setDateProperty(getEndTimeValue().toUniversalTime().Clone(), 33294, KnownPropertySets.APPOINTMENT);
		exception.setSubject(isFlagSet(MapiCalendarOverrideFlags.Subject) ? subject : calendar.getSubject());
		exception.setResponseFlags(isFlagSet(MapiCalendarOverrideFlags.MeetingType) ? meetingType : calendar.getResponseFlags());
		exception.setReminderDelta(isFlagSet(MapiCalendarOverrideFlags.ReminderDelta) ? reminderDelta : calendar.getReminderDelta());
		exception.setReminderSet(isFlagSet(MapiCalendarOverrideFlags.Reminder) ? reminderSet : calendar.getReminderSet());
		exception.setLocation(isFlagSet(MapiCalendarOverrideFlags.Location) ? location : calendar.getLocation());
		exception.setBusyStatus(isFlagSet(MapiCalendarOverrideFlags.BusyStatus) ? busyStatus : calendar.getBusyStatus());
		exception.setBody(isFlagSet(512) ? body : calendar.getBody());

		if (isFlagSet(512))
		{
			exception.setBooleanProperty(true, KnownPropertyList.F_EXCEPTIONAL_BODY.getLongId(), com.aspose.email.internal.util.GuidGenerator.fromUuid(KnownPropertyList.F_EXCEPTIONAL_BODY.getPropertySet()));
		}

		if (attachments != null)
		{
			exception.getAttachments().addRange(attachments);
		}
		return exception.toMapiMessage();
	}

	final boolean hasOverrideFlag(int flag)
	{
		return (getOverrideFlags() & flag) == flag;
	}

	private boolean isFlagSet(int flag)
	{
		return (overrideFlags & flag) == flag;
	}

	private MapiAttachmentCollection orEmptyAttachments(MapiAttachmentCollection attachments)
	{
		return attachments == null ? new MapiAttachmentCollection() : attachments;
	}

	final MapiAttachment findExceptionAttachment(MapiAttachmentCollection existingAttachments)
	{
		for (MapiAttachment attachment : orEmptyAttachments(existingAttachments))
		{
			DateTime apptStartWhole = attachment.getDateTime(2147156032L);
			boolean apptMatch = apptStartWhole != null && DateTime.op_Equality((apptStartWhole), getStartTimeValue());
			if (isExceptionAttachment(attachment) && apptMatch)
			{
				return attachment;
			}
		}
		return null;
	}

	private static boolean isExceptionAttachment(MapiAttachment attachment)
	{
		MapiObjectProperty objectData = attachment.getObjectData();
		Boolean isHidden = attachment.getPropertyBoolean(2147352587L);
		boolean H = isHidden != null && isHidden.booleanValue();
		return objectData != null
				&& objectData.isOutlookMessage()
				&& H
				&& (objectData.getProperties().containsKey(1703966L) && messageClass.equals(objectData.getProperties().get_Item(1703966L).getString())
				|| objectData.getProperties().containsKey(1703967L) && messageClass.equals(objectData.getProperties().get_Item(1703967L).getString()));
	}
}
