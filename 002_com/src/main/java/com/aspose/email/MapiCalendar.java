package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/** 
 Represents a calendar item.

*/
public final class MapiCalendar extends MapiMessageItemBase
{
	private MapiElectronicAddress organizer;
	private static final String appointmentMessageClass = StringDecoder.decode(new byte[]{});
	private int _busyStatus;
	private String _location;
	private int _sequence;
	private int _appointmentState;
	private DateTime _startDateTime = new DateTime();
	private MapiCalendarTimeZone _startDateTimeZone;
	private DateTime _endDateTime = new DateTime();
	private MapiCalendarTimeZone _endDateTimeZone;
	/** 
	 Keywords associated with the appointment.
	*/
	private String keyWords;
	private boolean _allDay;

	private int responseFlags;

	private MapiCalendarEventRecurrence _recurrence;

	private MapiCalendarAttendees attendees;

	private byte[] _globalObjectID;

	private final DateTime _dateStamp = new DateTime();

	private int _clientIntent;

	private boolean _counterProposal;

	private boolean _reminderSet;

	private int _reminderDelta;

	private String _reminderFileParameter;

	/** 
	 Creates a new MapiCalendar.
	*/
	public MapiCalendar()
	{
		// Set default property values
		setPropertyLong(873267203L, 265849L);
		setsIMapiMessageItemMembers(appointmentMessageClass, StringUtils.EMPTY, StringUtils.EMPTY);

		setIntProperty(0L, 33303, KnownPropertySets.APPOINTMENT.getValue());

		if (LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}
	}

	/** 
	 Creates a new MapiCalendar.
	 
	 @param location Gets or sets the location where the appointment will be held.
	 @param summary Gets or sets the subject of the appointment.
	    It should contain only the text to be displayed, no command strings or additional data.
	 @param description Gets or sets the body of the appointment as a string.
	 @param startDate Gets or sets the start time of the appointment as a <see cref="T:java.util.Date">  </see>.
	 @param endDate Gets or sets the end time of the appointment as <see cref="T:java.util.Date"></see>.
	*/
	public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate)
	{
		this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate));
	}

	/** 
	 Creates a new MapiCalendar.
	 
	 @param location Gets or sets the location where the appointment will be held.
	 @param summary Gets or sets the subject of the appointment.
	    It should contain only the text to be displayed, no command strings or additional data.
	 @param description Gets or sets the body of the appointment as a string.
	 @param startDate Gets or sets the start time of the appointment as a <see cref="T:com.aspose.email.system.DateTime"></see>.
	 @param endDate Gets or sets the end time of the appointment as <see cref="T:com.aspose.email.system.DateTime">  </see>.
	*/
	MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate)
	{
		this();

		_location = location;
		setSubject(summary);
		setBody(description);

		startDate.CloneTo(_startDateTime);
		endDate.CloneTo(_endDateTime);
	}

	MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees)
	{
		// Set default property values
		setPropertyLong(873267203L, 265849L);
		setsIMapiMessageItemMembers(appointmentMessageClass, StringUtils.EMPTY, StringUtils.EMPTY);

		setIntProperty(1L, 33303, KnownPropertySets.APPOINTMENT.getValue());
		setResponseFlags(1);

		this.organizer = MapiElectronicAddress.to_MapiElectronicAddress(organizer);
		_location = location;

		startDate.CloneTo(_startDateTime);
		endDate.CloneTo(_endDateTime);

		this.attendees = new MapiCalendarAttendees();
		this.attendees.setAppointmentRecipients(attendees);
	}

	/** 
	 Creates a new MapiCalendar.
	 
	 @param location Gets or sets the location where the appointment will be held.
	 @param summary Gets or sets the subject of the appointment.
	    It should contain only the text to be displayed, no command strings or additional data.
	 @param description Gets or sets the body of the appointment as a string.
	 @param startDate Gets or sets the start time of the appointment as a <see cref="T:java.util.Date">  </see>.
	 @param endDate Gets or sets the end time of the appointment as a <see cref="T:java.util.Date">  </see>.
	 @param organizer The organizer of the appointment.
	 @param attendees The recipients, attendees, and resources included in the appointment.
	*/
	public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, String organizer, MapiRecipientCollection attendees)
	{
		this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate), organizer, attendees);
	}

	/** 
	 Creates a new MapiCalendar.
	 
	 @param location Gets or sets the location where the appointment will be held.
	 @param summary Gets or sets the subject of the appointment.
	    It should contain only the text to be displayed, no command strings or additional data.
	 @param description Gets or sets the body of the appointment as a string.
	 @param startDate Gets or sets the start time of the appointment as a <see cref="T:com.aspose.email.system.DateTime"></see>.
	 @param endDate Gets or sets the end time of the appointment as a <see cref="T:com.aspose.email.system.DateTime">  </see>.
	 @param organizer The organizer of the appointment.
	 @param attendees The recipients, attendees, and resources included in the appointment.
	*/
	MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees)
	{
		this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);
		setSubject(summary);
		setBody(description);

		if (LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}
	}

	/** 
	 Creates a new MapiCalendar.
	 
	 @param location Gets or sets the location where the appointment will be held.
	 @param summary Gets or sets the subject of the appointment.
	    It should contain only the text to be displayed, no command strings or additional data.
	 @param description Gets or sets the body of the appointment as a string.
	 @param startDate Gets or sets the start time of the appointment as a <see cref="T:java.util.Date">  </see>.
	 @param endDate Gets or sets the end time of the appointment as a <see cref="T:java.util.Date">  </see>.
	 @param organizer The organizer of the appointment. See the <see cref="T:com.aspose.email.MapiElectronicAddress"></see> class.
	 @param attendees The collection of <see cref="T:com.aspose.email.MapiRecipient"></see> objects that represent recipients, attendees, and resources included in the appointment.
	*/
	public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MapiElectronicAddress organizer, MapiRecipientCollection attendees)
	{
		this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate), organizer, attendees);
	}

	/** 
	 Creates a new MapiCalendar.
	 
	 @param location Gets or sets the location where the appointment will be held.
	 @param summary Gets or sets the subject of the appointment.
	    It should contain only the text to be displayed, no command strings or additional data.
	 @param description Gets or sets the body of the appointment as a string.
	 @param startDate Gets or sets the start time of the appointment as a <see cref="T:com.aspose.email.system.DateTime"></see>.
	 @param endDate Gets or sets the end time of the appointment as a <see cref="T:com.aspose.email.system.DateTime">  </see>.
	 @param organizer The organizer of the appointment.
	 @param attendees The collection of <see cref="T:com.aspose.email.MapiRecipient"></see> objects that represent recipients, attendees, and resources included in the appointment.
	*/
	MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, MapiElectronicAddress organizer, MapiRecipientCollection attendees)
	{
		this(location, startDate.Clone(), endDate.Clone(), organizer == null ? null : organizer.getEmailAddress(), attendees);
		this.organizer = organizer;
		setSubject(summary);
		setBody(description);

		if (LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}
	}

	MapiCalendar(MapiMessage msg)
	{
		this(msg, true);
	}

	MapiCalendar(MapiMessageItemBase msg, boolean checkMessageClass)
	{
		super(msg == null ? null : msg.getProperties());

		Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
		this.codePage = msg.getCodePage();

		if (checkMessageClass)
		{
			if (!StringUtils.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short)5) && !StringUtils.equals(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short)5) && !StringUtils.equals(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short)5) && !StringUtils.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short)5))
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			}
		}

		setNamedPropertyMapping(msg.getNamedPropertyMapping());

		String email = msg.tryGetPropertyString(203358238L);
		String displayName = msg.tryGetPropertyString(203030558L);
		if (!StringUtils.isNullOrEmpty(email))
		{
			this.organizer = new MapiElectronicAddress(email);
			this.organizer.setDisplayName(displayName);
		}
		else if (!StringUtils.isNullOrEmpty(displayName))
		{
			this.organizer = new MapiElectronicAddress();
			this.organizer.setDisplayName(displayName);
		}

		int _newValue = 0;
		long propertyTag = msg.findNamedPropertyTagById(33285);
		int[] outValue = {_newValue};
		boolean isOk = msg.tryGetPropertyInt32(propertyTag, outValue);
		_newValue = outValue[0];

		if (isOk)
		{
			this._busyStatus = _newValue;
		}

		propertyTag = msg.findNamedPropertyTagById(33288);
		this._location = msg.tryGetPropertyString(propertyTag);

		propertyTag = msg.findNamedPropertyTagById(33281);
		int[] appointmentSequenceNumber = {this._sequence};
		msg.tryGetPropertyInt32(propertyTag, appointmentSequenceNumber);
		this._sequence = appointmentSequenceNumber[0];

		propertyTag = msg.findNamedPropertyTagById(33287);
		isOk = msg.tryGetPropertyInt32(propertyTag, outValue);
		_newValue = outValue[0];

		if (isOk)
		{
			this._appointmentState = _newValue;
		}

		propertyTag = msg.findNamedPropertyTagById(33293);

		if (propertyTag > 1)
		{
			DateTime[] startDate = {this._startDateTime};
			msg.tryGetDateTime(propertyTag, startDate);
			startDate[0].CloneTo(this._startDateTime);
		}
		else
		{
			propertyTag = msg.findNamedPropertyTagById(13);

			if (propertyTag > 1)
			{
				MapiProperty property = msg.getProperties().get_Item(propertyTag);
				int startDate = property != null ? property.getInt32() : 0;
				propertyTag = msg.findNamedPropertyTagById(14);
				property = msg.getProperties().get_Item(propertyTag);
				int time = property != null ? property.getInt32() : 0;
				ContentUtils.decodeDosDateTime(startDate, time).CloneTo(this._startDateTime);
			}
		}

		propertyTag = msg.findNamedPropertyTagById(33294);

		if (propertyTag > 1)
		{
			DateTime[] endDate = {this._endDateTime};
			msg.tryGetDateTime(propertyTag, endDate);
			endDate[0].CloneTo(this._endDateTime);
		}
		else
		{
			propertyTag = msg.findNamedPropertyTagById(15);

			if (propertyTag > 1)
			{
				MapiProperty property = msg.getProperties().get_Item(propertyTag);
				int startDate = property != null ? property.getInt32() : 0;
				propertyTag = msg.findNamedPropertyTagById(16);
				property = msg.getProperties().get_Item(propertyTag);
				int time = property != null ? property.getInt32() : 0;
				ContentUtils.decodeDosDateTime(startDate, time).CloneTo(this._endDateTime);
			}
		}

		this.keyWords = msg.getPropertyString(msg.findNamedPropertyTag(StringDecoder.decode(new byte[]{})));

		Boolean allDay = msg.getPropertyBoolean(msg.findNamedPropertyTagById(33301));
		this._allDay = allDay == null ? false : ((boolean)allDay);

		Boolean reminderSet = msg.getPropertyBoolean(msg.findNamedPropertyTagById(34051));
		this._reminderSet = reminderSet == null ? false : ((boolean)reminderSet);

		propertyTag = msg.findNamedPropertyTagById(34049);
		int[] reminderDelta = {this._reminderDelta};
		msg.tryGetPropertyInt32(propertyTag, reminderDelta);
		this._reminderDelta = reminderDelta[0];

		if (this._reminderDelta == 1525252321)
		{
			this._reminderDelta = 15;
		}

		propertyTag = msg.findNamedPropertyTagById(34079);
		this._reminderFileParameter = msg.tryGetPropertyString(propertyTag);

		propertyTag = msg.findNamedPropertyTagById(33303);
		isOk = msg.tryGetPropertyInt32(propertyTag, outValue);
		_newValue = outValue[0];

		if (isOk)
		{
			responseFlags = _newValue;
		}

		Boolean isRecurr = msg.getPropertyBoolean(msg.findNamedPropertyTagById(33315));
		isRecurr = isRecurr == null ? false : ((boolean)isRecurr);
		if ((boolean)isRecurr)
		{
			_recurrence = new MapiCalendarEventRecurrence(msg);
			if (_recurrence.getRecurrencePattern() != null)
			{
				if (DateTime.op_Equality(GetStartDateTime(), DateTime.MinValue))
				{
					SetStartDateTime(_recurrence.getRecurrencePattern().getStartDateValue().Clone());
				}
				if (DateTime.op_Equality(GetEndDateTime(), DateTime.MinValue))
				{
					SetEndDateTime(_recurrence.getRecurrencePattern().getEndDateValue().Clone());
				}
			}
		}

		attendees = new MapiCalendarAttendees(msg);

		this._globalObjectID = msg.tryGetPropertyData(msg.findNamedPropertyTagById(3));

		propertyTag = msg.findNamedPropertyTagById(26);
		DateTime[] dateStampval = {this._dateStamp};
		msg.tryGetDateTime(propertyTag, dateStampval);
		dateStampval[0].CloneTo(this._dateStamp);

		byte[] timezoneBin = msg.tryGetPropertyData(msg.findNamedPropertyTagById(33374));
		if (timezoneBin != null)
		{
			_startDateTimeZone = MapiCalendarTimeZone.fromBytes(timezoneBin);
		}
		else
		{
			if (this._startDateTime.getKind() == 0L)
			{
				this._startDateTime = DateTime.specifyKind(this._startDateTime, 2L);
			}
		}

		timezoneBin = msg.tryGetPropertyData(msg.findNamedPropertyTagById(33375));
		if (timezoneBin != null)
		{
			_endDateTimeZone = MapiCalendarTimeZone.fromBytes(timezoneBin);
		}
		else
		{
			if (this._endDateTime.getKind() == 0L)
			{
				this._endDateTime = DateTime.specifyKind(this._endDateTime, 2L);
			}
		}

		propertyTag = msg.findNamedPropertyTagById(21);
		isOk = msg.tryGetPropertyInt32(propertyTag, outValue);
		_newValue = outValue[0];

		if (isOk)
		{
			_clientIntent = _newValue;
		}

		for (MapiAttachment attachment : msg.getAttachments())
		{
			attachments.addMapiAttachment(attachment.copy());
		}

		setItemId(msg.getItemId());
	}

	MapiCalendar(long storeSupportMask)
	{
		// Set default property values
		setPropertyLong(873267203L, storeSupportMask);
	}

	/** 
	 Attaches the change handler to the recurrence.
	*/
	private void initRecipientsAndAttachments()
	{
		if (_recurrence != null)
		{
			_recurrence.recurrenceChanged.add(new EventHandler() { @Override public void invoke(Object sender, EventArgs e) { MapiCalendar.this.onRecurrenceChanged(sender, e); } });
		}
	}

	private void onRecurrenceChanged(Object sender, EventArgs e)
	{
		if (_recurrence != null && _recurrence.getRecurrencePattern() != null)
		{
			if (durationMinutes() > _recurrence.getRecurrencePattern().getInterval())
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
	}

	private void detachRecurrenceHandler()
	{
		if (_recurrence != null)
		{
			_recurrence.recurrenceChanged.remove(new EventHandler() { @Override public void invoke(Object sender, EventArgs e) { MapiCalendar.this.onRecurrenceChanged(sender, e); } });
		}
	}

	/** 
	 Creates a new MapiMessage object from the appointment.
	 
	 @return A new MapiMessage object from the appointment.
	*/
	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage msg = super.toMapiMessage();
		final int codePage = msg.isStoreUnicodeOk() ? 1 : 0;

		for (MapiAttachment attachment : attachments)
		{
			msg.getAttachments().addMapiAttachment(attachment.copy());
		}

		long flags = 1L;
		if (msg.getAttachments().size() != 0)
		{
			msg.setPropertyLong(236650507L, 1L);
			flags |= 0x10L;
		}

		msg.setMessageFlags(flags);

		msg.setStringProperty(235143198L, "");

		applyOrganizer(msg);

		msg.getRecipients().clear();

		if (this.attendees != null)
		{
			if (this.attendees.getAppointmentRecipients() != null)
			{
				for (MapiRecipient rec : this.attendees.getAppointmentRecipients())
				{
					msg.getRecipients().addMapiRecipient(rec);
				}
				msg.setPropertyLong(6488075L, this.attendees.getResponseRequested() ? 1 : 0);
			}
		}

		msg.setIntProperty(this._busyStatus, 33285, KnownPropertySets.APPOINTMENT.getValue());

		if (!StringUtils.isNullOrEmpty(this._location))
		{
			msg.setMappedStringProperty(this._location, 33288, KnownPropertySets.APPOINTMENT.getValue());
		}

		msg.setIntProperty(this._sequence, 33281, KnownPropertySets.APPOINTMENT.getValue());
		msg.setIntProperty(this._appointmentState, 33287, KnownPropertySets.APPOINTMENT.getValue());

		if (DateTime.op_Inequality(this._startDateTime, DateTime.MinValue))
		{
			msg.setDateProperty(DateTime.specifyKind(this._startDateTime.Clone(), this._startDateTime.getKind()).Clone(), 33293, KnownPropertySets.APPOINTMENT.getValue());
		}
		if (DateTime.op_Inequality(this._endDateTime, DateTime.MinValue))
		{
			msg.setDateProperty(DateTime.specifyKind(this._endDateTime.Clone(), this._endDateTime.getKind()).Clone(), 33294, KnownPropertySets.APPOINTMENT.getValue());
		}

		msg.setBooleanProperty(this.isAllDay(), 33301, KnownPropertySets.APPOINTMENT.getValue());
		msg.setBooleanProperty(this._reminderSet, 34051, KnownPropertySets.COMMON.getValue());
		msg.setIntProperty(this._reminderDelta, 34049, KnownPropertySets.COMMON.getValue());

		if (!StringUtils.isNullOrEmpty(this._reminderFileParameter))
		{
			msg.setBooleanProperty(true, 34078, KnownPropertySets.COMMON.getValue());
			msg.setBooleanProperty(true, 34076, KnownPropertySets.COMMON.getValue());
			msg.setNamedProperty(31, EncodingProvider.getUnicode().getBytes(this._reminderFileParameter), 34079L, KnownPropertySets.COMMON.getValue());
		}

		msg.setIntProperty(this.responseFlags, 33303, KnownPropertySets.APPOINTMENT.getValue());

		byte[] globalObjectID = this._globalObjectID == null ? ContentUtils.getDefaultBoundary() : this._globalObjectID;
		msg.setBinaryProperty(globalObjectID, 35, KnownPropertySets.MEETING.getValue());
		msg.setBinaryProperty(globalObjectID, 3, KnownPropertySets.MEETING.getValue());
		if (DateTime.op_Inequality(this._dateStamp, DateTime.MinValue))
		{
			msg.setDateProperty(this._dateStamp.Clone(), 26, KnownPropertySets.MEETING.getValue());
		}
		msg.setIntProperty(this._clientIntent, 21, KnownPropertySets.CALENDAR_ASSISTANT.getValue());

		applyRecurrence(msg);

		if (this.getStartDateTimeZone() != null)
		{
			msg.setBinaryProperty(this.getStartDateTimeZone().toBytes(), 33374, KnownPropertySets.APPOINTMENT.getValue());
		}
		if (this.getEndDateTimeZone() != null)
		{
			msg.setBinaryProperty(this.getEndDateTimeZone().toBytes(), 33375, KnownPropertySets.APPOINTMENT.getValue());
		}

		return msg;
	}

	private void applyRecurrence(MapiMessage msg)
	{
		if (_recurrence != null && _recurrence.getRecurrencePattern() != null)
		{
			msg.setBooleanProperty(true, 33315, KnownPropertySets.APPOINTMENT.getValue());
			ParameterizedHeader header = _recurrence.getRecurrencePattern().createRecord();
			RecurrenceRule recurlRule = RecurrenceRule.parse(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{header}));
			if (recurlRule != null && !StringUtils.isNullOrEmpty(recurlRule.getFriendlyText()))
			{
				msg.setMappedStringProperty(recurlRule.getFriendlyText(), 33330, KnownPropertySets.APPOINTMENT.getValue());
			}

			MapiCalendarRecurrencePattern recPattern = _recurrence.getRecurrencePattern();

			DateTime start = GetStartDateTime().Clone();
			if (DateTime.op_Inequality(recPattern.getStartDateValue(), DateTime.MinValue))
			{
				recPattern.getStartDateValue().CloneTo(start);
			}

			DateTime end = GetEndDateTime().Clone();
			if (DateTime.op_Inequality(recPattern.getEndDateValue(), DateTime.MinValue))
			{
				recPattern.getEndDateValue().CloneTo(end);
			}

			MapiCalendarTimeZone tz = _recurrence.getAppointmentTimeZoneDefinitionRecur();
			if (tz == null)
			{
				tz = getStartDateTimeZone();
			}

			byte[] buffer = MapiCalendarRecurrencePatternFactory.toBytes(recPattern, start.Clone(), end.Clone(), GetStartDateTime().Clone(), GetEndDateTime().Clone(), _recurrence.getRecurrenceStart().Clone(), _recurrence.getRecurrenceEnd().Clone(), tz, this._allDay);
			if (buffer != null)
			{
				msg.setBinaryProperty(buffer, 33302, KnownPropertySets.APPOINTMENT.getValue());
			}

			for (MapiCalendarExceptionInfo info : recPattern.getExceptions())
			{
				info.addExceptionAttachment(this, msg);
			}

			if (_recurrence.getTimeZoneStruct() != null && _recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0)
			{
				msg.setBinaryProperty(_recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).toBytes(), 33331, KnownPropertySets.APPOINTMENT.getValue());
			}

			if (_recurrence.getAppointmentTimeZoneDefinitionRecur() != null)
			{
				msg.setBinaryProperty(_recurrence.getAppointmentTimeZoneDefinitionRecur().toBytes(), 33376, KnownPropertySets.APPOINTMENT.getValue());
			}
		}
	}

	/** 
	 Gets the organizer of the appointment.
	 
	 @return The organizer of the appointment. See the <see cref="T:com.aspose.email.MapiElectronicAddress"></see> class.
	*/
	public final MapiElectronicAddress getOrganizer()
	{
		return organizer;
	}
	/** 
	 Sets the organizer of the appointment.
	 
	 @param value The organizer of the appointment. See the <see cref="T:com.aspose.email.MapiElectronicAddress"></see> class.
	*/
	public final void setOrganizer(MapiElectronicAddress value)
	{
	    organizer = value;
	}

	/** 
	 Returns or sets the number of minutes preceding the start time
	 of the appointment at which the reminder is to occur.
	 
	 @return The number of minutes preceding the start time
	 of the appointment at which the reminder is to occur.
	*/
	public final int getReminderDelta()
	{
		return _reminderDelta;
	}
	/** 
	 Returns or sets the number of minutes preceding the start time
	 of the appointment at which the reminder is to occur.
	 
	 @param value The number of minutes preceding the start time
	 of the appointment at which the reminder is to occur.
	*/
	public final void setReminderDelta(int value)
	{
		_reminderDelta = Math.abs(value);
	}

	/** 
	 Determines whether a reminder time is set.
	*/
	public final boolean getReminderSet()
	{
		return _reminderSet;
	}
	/** 
	 Determines whether a reminder time is set.
	*/
	public final void setReminderSet(boolean value)
	{
	    _reminderSet = value;
	}

	/** 
	 Represents file name/URL to be opened when reminder is selected.
	*/
	public final String getReminderFileParameter()
	{
		return _reminderFileParameter;
	}
	/** 
	 Represents file name/URL to be opened when reminder is selected.
	*/
	public final void setReminderFileParameter(String value)
	{
	    _reminderFileParameter = value;
	}

	public final boolean getAppointmentCounterProposal()
	{
		return _counterProposal;
	}
	public final void setAppointmentCounterProposal(boolean value)
	{
	    _counterProposal = value;
	}

	public final int getClientIntent()
	{
		return this._clientIntent;
	}
	public final void setClientIntent(int value)
	{
	    this._clientIntent = value;
	}

	public final MapiCalendarTimeZone getStartDateTimeZone()
	{
		return this._startDateTimeZone;
	}
	public final void setStartDateTimeZone(MapiCalendarTimeZone value)
	{
	    this._startDateTimeZone = value;
	}


	public final MapiCalendarTimeZone getEndDateTimeZone()
	{
		return this._endDateTimeZone;
	}
	public final void setEndDateTimeZone(MapiCalendarTimeZone value)
	{
	    this._endDateTimeZone = value;
	}

	public final MapiCalendarAttendees getAttendees()
	{
		return this.attendees;
	}
	public final void setAttendees(MapiCalendarAttendees value)
	{
	    this.attendees = value;
	}

	/** 
	 Gets the recurrence pattern and scheduling information for the appointment.
	 
	 @return The recurrence information for the appointment. See the <see cref="T:com.aspose.email.MapiCalendarEventRecurrence"></see> class.
	*/
	public final MapiCalendarEventRecurrence getRecurrence()
	{
		if (this._recurrence == null)
		{
			this._recurrence = new MapiCalendarEventRecurrence();
			this.initRecipientsAndAttachments();
		}
		return this._recurrence;
	}
	/** 
	 Sets the recurrence pattern and scheduling information for the appointment.
	 
	 @param value The recurrence information for the appointment. See the <see cref="T:com.aspose.email.MapiCalendarEventRecurrence"></see> class.
	*/
	public final void setRecurrence(MapiCalendarEventRecurrence value)
	{
		this.detachRecurrenceHandler();
		this._recurrence = value;
		this.initRecipientsAndAttachments();
		this.onRecurrenceChanged((Object)null, (EventArgs)null);
	}

	/** 
	 Gets or sets an e-mail message's All Day Event flag. 
	*/
	public final boolean isAllDay()
	{
		return this._allDay;
	}
	/** 
	 Gets or sets an e-mail message's All Day Event flag. 
	*/
	public final void setAllDay(boolean value)
	{
	    this._allDay = value;
	}

	/** 
	 Returns or sets the keywords associated with the appointment.
	 
	 @return The keywords associated with the appointment.
	*/
	public final String getKeyWords()
	{
		return keyWords;
	}
	/** 
	 Returns or sets the keywords associated with the appointment.
	 
	 @param value The keywords associated with the appointment.
	*/
	public final void setKeyWords(String value)
	{
	    keyWords = value;
	}


	/** 
	 Gets or sets the start time of the appointment as a <see cref="T:java.util.Date">  </see>.
	 
	 @return The start time of the appointment as a <see cref="T:java.util.Date">  </see>.
	*/
	public final java.util.Date getStartDate()
	{
		return JavaDateConverter.toJavaDate(GetStartDateTime());
	}
	DateTime GetStartDateTime()
	{
		return this._startDateTime;
	}
	/** 
	 Gets or sets the start time of the appointment as a <see cref="T:java.util.Date">  </see>.
	 
	 @param value The start time of the appointment as a <see cref="T:java.util.Date">  </see>.
	*/
	public final void setStartDate(java.util.Date value)
	{
		SetStartDateTime(JavaDateConverter.fromJavaDate(value));
	}

	void SetStartDateTime(DateTime value)
	{
		value.CloneTo(this._startDateTime);
	}


	/** 
	 Gets or sets the end time of the appointment as <see cref="T:java.util.Date">  </see>.
	 
	 @return The end time of the appointment as <see cref="T:java.util.Date">  </see>.
	*/
	public final java.util.Date getEndDate()
	{
		return JavaDateConverter.toJavaDate(GetEndDateTime());
	}
	DateTime GetEndDateTime()
	{
		return this._endDateTime;
	}
	/** 
	 Gets or sets the end time of the appointment as <see cref="T:java.util.Date">  </see>.
	 
	 @param value The end time of the appointment as <see cref="T:java.util.Date">  </see>.
	*/
	public final void setEndDate(java.util.Date value)
	{
		SetEndDateTime(JavaDateConverter.fromJavaDate(value));
	}

	void SetEndDateTime(DateTime value)
	{
		value.CloneTo(this._endDateTime);
	}

	public final int getSequence()
	{
		return this._sequence;
	}
	public final void setSequence(int value)
	{
	    this._sequence = value;
	}

	public final int getBusyStatus()
	{
		return this._busyStatus;
	}
	public final void setBusyStatus(int value)
	{
	    this._busyStatus = value;
	}

	public final String getLocation()
	{
		return this._location;
	}
	public final void setLocation(String value)
	{
	    this._location = value;
	}

	/** 
	 Uid of appointment used to uniquely specify the appointment.
	*/
	public final String getUid()
	{
		return ContentUtils.decodeStringBlock(this._globalObjectID);
	}
	/** 
	 Uid of appointment used to uniquely specify the appointment.
	*/
	public final void setUid(String value)
	{
		this._globalObjectID = ContentUtils.generateBoundary(value);
		setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, this._globalObjectID);
	}

	final int getResponseFlags()
	{
		return this.responseFlags;
	}
	final void setResponseFlags(int value)
	{
	    this.responseFlags = value;
		setIntProperty(this.responseFlags, 33303, KnownPropertySets.APPOINTMENT.getValue());
	}

	/** 
	 Duration of the appointment in minutes.
	*/
	private int durationMinutes()
	{
		return CastHelper.castToInt(Double.valueOf(DateTime.op_Subtraction(this._endDateTime, this._startDateTime).getTotalMinutes()), 14);
	}

	/** 
	 Save calendar info to file.
	 
	 @param filePath The file name.
	*/
	public final void save(String filePath)
	{
		this.save(filePath, 0);
	}

	/** 
	 Save calendar info to file.
	 
	 @param filePath The file name.
	 @param saveFormat The file type.
	*/
	public final void save(String filePath, int saveFormat)
	{
		if (StringUtils.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		FileStream fs = new FileStream(filePath, 2, 2);
		try
		{
			this.writeTo(fs, saveFormat);

			if (LicenseManager.isValidated())
			{
				Metered.reportConsumption(fs);
			}
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/** 
	 Save calendar info to stream.
	 
	 @param stream The stream.
	*/
	public final void save(OutputStream stream)
	{
		ActionRunner.run(new StreamAction(stream) { @Override public void execute(Stream target) { MapiCalendar.this.writeTo(target); } });
	}

	void writeTo(Stream outputStream)
	{
		writeTo(outputStream, 0);
	}

	/** 
	 Save calendar info to stream.
	 
	 @param stream The stream.
	 @param saveFormat The file type.
	*/
	public final void save(OutputStream stream, final int saveFormat)
	{
		ActionRunner.run(new StreamAction(stream) { @Override public void execute(Stream target) { MapiCalendar.this.writeTo(target, saveFormat); } });
	}

	void writeTo(Stream outputStream, int type)
	{
		EncodingProvider encoding = EncodingProvider.getDefault();
		if (isStoreUnicodeOk())
		{
			encoding = EncodingProvider.getUTF8();
		}
		else if (getCodePage() > 0)
		{
			encoding = EncodingUtils.fromCodePage(getCodePage());
		}
		this.writeTo(outputStream, type, encoding);
	}

	final void writeTo(Stream outputStream, int type, EncodingProvider encoding)
	{
		if (outputStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!outputStream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		switch (type)
		{
			case 0:
			{
				// Format an appointment into an iCalendar
				VCalendar calendar = toVCalendar();

				String vCalendarData = calendar.toString();
				byte[] outputData = EncodingProvider.getUTF8().getBytes(vCalendarData);
				outputStream.write(outputData, 0, outputData.length);
				outputStream.seek(0L, 0);
				break;
			}
			case 1:
			{
				// Format an appointment into an MSG file
				toMapiMessage().saveMsgToStream(outputStream);
				break;
			}
			default:
			{
				throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(type)}));
			}
		}
	}

	/** 
	 For internal use only.
	 
	 @return An object of <see cref="T:com.aspose.email.VCalendar"></see> class.
	*/
	final VCalendar toVCalendar()
	{
		VCalendar calendar = new VCalendar();
		HeaderCollection headers = calendar.getProperties();
		headers.addHeader(GroupedValue.EMPTY);
		String component = null;

		switch (messageClassIndex.indexOf(StringUtils.toLowerInvariant(getMessageClass())))
		{
			case 0:
				headers.addHeader(new SecurityMode(StringDecoder.decode(new byte[]{})));
				break;
			case 1:
				headers.addHeader(new SecurityMode(StringDecoder.decode(new byte[]{})));
				component = StringDecoder.decode(new byte[]{});
				break;
			case 2:
				headers.addHeader(new SecurityMode(StringDecoder.decode(new byte[]{})));
				component = StringDecoder.decode(new byte[]{});
				break;
			case 3:
				headers.addHeader(new SecurityMode(StringDecoder.decode(new byte[]{})));
				break;
			case 4:
				if (_counterProposal)
				{
					headers.addHeader(new SecurityMode(StringDecoder.decode(new byte[]{})));
				}
				else
				{
					headers.addHeader(new SecurityMode(StringDecoder.decode(new byte[]{})));
				}
				component = StringDecoder.decode(new byte[]{});
				break;
			default:
				headers.addHeader(new SecurityMode(StringDecoder.decode(new byte[]{})));
				break;
		}

		headers.addHeader(new CalendarVersionProperty(StringDecoder.decode(new byte[]{})));

		PropertyHolder eventGroup = buildMasterEvent(calendar, component);

		if (this._recurrence != null)
		{
			_recurrence.writeTo(calendar);
			if (_recurrence.getRecurrencePattern() != null)
			{
				if (_recurrence.getRecurrencePattern().getExceptions().size() != 0)
				{
					addRecurrenceExceptions(calendar, eventGroup);
				}
			}
		}

		return calendar;
	}

	private void addRecurrenceExceptions(VCalendar calendar, PropertyHolder vEvent)
	{
		// Recurring appointment
		CalendarRecurrence calendarRecurrence = new CalendarRecurrence(calendar.toString());
		for (MapiCalendarExceptionInfo exceptionInfo : getRecurrence().getRecurrencePattern().getExceptions())
		{
			PropertyHolder exception = new PropertyHolder();
			HeaderCollection headers = exception.getHeaders();

			if (exceptionInfo.hasOverrideFlag(512))
			{
				headers.addHeader(new SimpleTextItem(exceptionInfo.getBody()));
			}

			DateCollection recurrenceInstances = calendarRecurrence.generateOccurrencesUntil(exceptionInfo.getStartTimeValue().Clone());
			if (recurrenceInstances.size() > 0)
			{
				// Get the latest time
				DateTime latest = recurrenceInstances.get_Item(recurrenceInstances.size() - 1).Clone();
				// Move the latest occurrence to the day of this exception, keeping its time of day
				if (DateTime.op_LessThan(latest, exceptionInfo.getStartTimeValue()))
				{
					latest = new DateTime(exceptionInfo.getStartTimeValue().getYear(), exceptionInfo.getStartTimeValue().getMonth(), exceptionInfo.getStartTimeValue().getDay(), latest.getHour(), latest.getMinute(), latest.getSecond(), latest.getMillisecond(), latest.getKind());
				}
				headers.addHeader(new TextBodyProperty(new DateTimeProperty(latest.Clone(), false)));
			}
			else
			{
				headers.addHeader(new TextBodyProperty(new DateTimeProperty(exceptionInfo.getStartTimeValue().Clone(), false)));
			}

			// The sequence of this iCalendar object in this series
			headers.addHeader(new IntegerAttribute(_sequence));

			if (_allDay)
			{
				// Output a DateTime here. The time portion will not be output
				DateTime date = (this.getStartDateTimeZone() != null ? this.getStartDateTimeZone().toLocalTime(exceptionInfo.getStartTimeValue().Clone()) : exceptionInfo.getStartTimeValue().Clone());
				headers.addHeader(new TimestampProperty(new DateValueProperty(date.Clone())));

				date = (this.getEndDateTimeZone() != null ? this.getEndDateTimeZone().toLocalTime(exceptionInfo.getEndTimeValue().Clone()) : exceptionInfo.getEndTimeValue().Clone());
				headers.addHeader(new DateProperty(new DateValueProperty(date.Clone())));
			}
			else
			{
				TimestampProperty dtStart = new TimestampProperty();
				dtStart.setDate(exceptionInfo.getStartTimeValue().Clone(), false);
				headers.addHeader(dtStart);

				DateProperty dateDue = new DateProperty();
				dateDue.setDate(exceptionInfo.getEndTimeValue().Clone(), false);
				headers.addHeader(dateDue);
			}

			// The location of the calendar entry
			if (!StringUtils.isNullOrEmpty(exceptionInfo.getLocation()))
			{
				headers.addHeader(new LocationProperty(exceptionInfo.getLocation()));
			}

			// Handle attachments
			if (exceptionInfo.getAttachments() != null)
			{
				for (MapiAttachment exceptionAttachment : exceptionInfo.getAttachments())
				{
					try
					{
						byte[] buffer = exceptionAttachment.toMemoryStream().toArray();
						EncodedValue encodedValue = new EncodedValue(new ParameterList(), buffer);
						encodedValue.addParameter(new HeaderValue(StringDecoder.decode(new byte[]{}), exceptionAttachment.getLongFileName()));
						encodedValue.addParameter(new HeaderToken(StringDecoder.decode(new byte[]{})));
						encodedValue.addParameter(new VCardTokenType(StringDecoder.decode(new byte[]{})));
						headers.addHeader(encodedValue);
					}
					catch (InvalidOperationException x)
					{ // attachments whose data cannot be read are skipped
					}
				}
			}

			// The summary information for the calendar entry
			if (!StringUtils.isNullOrEmpty(exceptionInfo.getSubject()))
			{
				headers.addHeader(new TextProperty2(exceptionInfo.getSubject()));
			}

			if (exceptionInfo.hasOverrideFlag(32))
			{
				switch (exceptionInfo.getBusyStatus())
				{
					case 0:
						headers.addHeader(new TextValue2(StringDecoder.decode(new byte[]{})));
						break;
					case 1:
					case 2:
					case 3:
						headers.addHeader(new TextValue2(StringDecoder.decode(new byte[]{})));
						break;
					default:
						break;
				}
			}

			String uid = getUid();
			if (StringUtils.isNullOrEmpty(uid))
			{
				uid = vEvent.getStatus().getValue();
			}

			headers.addHeader(new StringProperty(uid));

			if (exceptionInfo.getReminderSet())
			{
				int dy = exceptionInfo.getReminderDelta() / (24 * 60);
				int hr = (exceptionInfo.getReminderDelta() / 60) % 24;
				int minute = exceptionInfo.getReminderDelta() % 60;

				Duration2 duration = new Duration2(dy, hr, minute, 0);
				VersionProperty reminder = new VersionProperty(duration);
				exception.getConfig().add(reminder);
			}

			// Add this exception to the VCalendar object.
			calendar.getComponents().add(exception);
		}
	}

	private PropertyHolder buildMasterEvent(VCalendar calendar, String component)
	{
		PropertyHolder vEvent = new PropertyHolder();

		if ((responseFlags & 1) == 1 && attendees != null)
		{
			attendees.writeAttendees(vEvent);
		}

		HeaderCollection headers = vEvent.getHeaders();
		for (MapiAttachment attachment : attachments)
		{
			String fileName = attachment.getLongFileName();
			ParameterList tk = new ParameterList();
			tk.add(HeaderToken.encoded);
			tk.add(VCardTokenType.BINARY);
			tk.add(ParameterValueFactoryRegistry.getInstance().create(StringDecoder.decode(new byte[]{}), fileName));
			byte[] buffer = attachment.getBinaryData();
			headers.addHeader(new EncodedValue(tk, buffer));
		}

		boolean is_Html = !StringUtils.isNullOrEmpty(component);
		if (is_Html)
		{
			HeaderCollection headersB = vEvent.getProperties(HeaderField.ATTENDEE);
			if (headersB != null && headersB.getCount() > 0)
			{
				Iterator iterator = headersB.iterator();
				while (iterator.hasNext())
				{
					PlainTextValue att = (PlainTextValue)iterator.next();
					if (att != null)
					{
						att.getParameters().remove(NamedValue3.VALUE_TYPE);
						att.getParameters().add(new ValueType(component));
					}
				}
			}
			// The full description of the calendar entry
			headers.addHeader(new TextItem(this.getBody()));
		}
		else
		{
			// The full description of the calendar entry
			headers.addHeader(new SimpleTextItem(this.getBody()));
		}

		if (this.organizer != null)
		{
			if (!StringUtils.isNullOrEmpty(this.organizer.getEmailAddress()) || !StringUtils.isNullOrEmpty(this.organizer.getDisplayName()))
			{
				String email = this.organizer.getEmailAddress() == null ? StringUtils.EMPTY : this.organizer.getEmailAddress();

				// The organizer of the event
				OrganizerProperty organizerAtt = new OrganizerProperty();
				String cn = StringUtils.isNullOrEmpty(this.organizer.getDisplayName()) ? this.organizer.getEmailAddress() : this.organizer.getDisplayName();
				int brackteIndex = StringUtils.indexOf(cn, '<');
				if (brackteIndex >= 0 && brackteIndex < cn.length())
				{
					cn = StringUtils.substring(cn, 0, brackteIndex);
				}
				brackteIndex = StringUtils.indexOf(email, '<');
				if (brackteIndex >= 0 && brackteIndex < email.length())
				{
					email = StringUtils.trim(StringUtils.substring(email, brackteIndex), new char[]{});
				}
				organizerAtt.getParameters().add(new CommonNameParameter(cn));

				organizerAtt.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{email}));

				headers.addHeader(organizerAtt);
			}
		}

		if (!StringUtils.isNullOrEmpty(this.keyWords))
		{
			// The list of keywords for this entry
			headers.addHeader(new MultiValueProperty(this.keyWords));
		}

		if (this._allDay)
		{
			// Output a DateTime here. The time portion will not be output
			DateTime date = (this._startDateTimeZone != null ? this._startDateTimeZone.toLocalTime(this._startDateTime.Clone()) : this._startDateTime.Clone());
			headers.addHeader(new TimestampProperty(new DateValueProperty(date.Clone())));

			date = (this._endDateTimeZone != null ? this._endDateTimeZone.toLocalTime(this._endDateTime.Clone()) : this._endDateTime.Clone());
			headers.addHeader(new DateProperty(new DateValueProperty(date.Clone())));
		}
		else
		{
			// The Start Date, adjusted to the TimeZone Offset, in the time zone of the sender
			DateTime dateTimeLocal = (this._startDateTimeZone != null ? this._startDateTimeZone.toLocalTime(this._startDateTime.Clone()) : this._startDateTime.Clone());
			TimestampProperty dtTs = new TimestampProperty();

			boolean isUtc = this._startDateTimeZone == null && dateTimeLocal.getKind() == 1L;
			dtTs.setDate(dateTimeLocal.Clone(), isUtc);
			if (_startDateTimeZone != null)
			{
				CharsetEntry zone = CharsetLookup.findZoneOrCreate(_startDateTimeZone.getKeyName());
				if (zone != null)
				{
					dtTs.setCharset(new TimeZoneInfo(zone));
				}
			}
			headers.addHeader(dtTs);

			// The End Date, adjusted to the TimeZone Offset, in the time zone of the sender
			dateTimeLocal = (this._endDateTimeZone != null ? this._endDateTimeZone.toLocalTime(this._endDateTime.Clone()) : this._endDateTime.Clone());
			DateProperty dateDue = new DateProperty();

			isUtc = this._endDateTimeZone == null && dateTimeLocal.getKind() == 1L;
			dateDue.setDate(dateTimeLocal.Clone(), isUtc);
			if (_endDateTimeZone != null)
			{
				CharsetEntry zone = CharsetLookup.findZoneOrCreate(_endDateTimeZone.getKeyName());
				if (zone != null)
				{
					dateDue.setCharset(new TimeZoneInfo(zone));
				}
			}
			headers.addHeader(dateDue);
		}

		if (this._recurrence != null)
		{
			if (this._recurrence.getRecurrencePattern() != null)
			{
				for (DateTime exdate : this.getRecurrence().getRecurrencePattern().getDeletedInstanceDateValues())
				{
					AddressList addressL = new AddressList();
					DateValueProperty dtValue = new DateValueProperty(exdate.Clone());
					addressL.addAddress(dtValue);
					headers.addHeader(new CategoryItem(addressL));
				}
			}
		}

		if (!StringUtils.isNullOrEmpty(this._location))
		{
			// The location of the calendar entry
			headers.addHeader(new LocationProperty(this._location));
		}

		// The sequence of this iCalendar object in this series
		headers.addHeader(new IntegerAttribute(_sequence));

		String subject = getSubject();
		if (subject == null)
			subject = StringUtils.EMPTY;
		// The summary information for the calendar entry
		headers.addHeader(new TextProperty2(subject));

		switch (_busyStatus)
		{
			case 0:
				headers.addHeader(new TextValue2(StringDecoder.decode(new byte[]{})));
				headers.addHeader(new IndexedFlagValue(StringDecoder.decode(new byte[]{})));
				break;
			case 1:
				headers.addHeader(new TextValue2(StringDecoder.decode(new byte[]{})));
				headers.addHeader(new IndexedFlagValue(StringDecoder.decode(new byte[]{})));
				break;
			case 2:
				headers.addHeader(new TextValue2(StringDecoder.decode(new byte[]{})));
				headers.addHeader(new IndexedFlagValue(StringDecoder.decode(new byte[]{})));
				break;
			case 3:
				headers.addHeader(new TextValue2(StringDecoder.decode(new byte[]{})));
				headers.addHeader(new IndexedFlagValue(StringDecoder.decode(new byte[]{})));
				break;
			default:
				break;
		}

		if (isAllDay())
		{
			headers.addHeader(new PlainTextItem(StringDecoder.decode(new byte[]{})));
		}

		String identifier = getUid();
		if (StringUtils.isNullOrEmpty(identifier))
		{
			identifier = GuidGenerator.newGuid().toString();
		}
		headers.addHeader(new StringProperty(identifier));

		if (this._reminderSet)
		{
			int dy = -_reminderDelta / (24 * 60);
			int hrValue = -(_reminderDelta / 60);
			int hr = hrValue % 24;
			int minte = -_reminderDelta % 60;

			Duration2 duration = new Duration2(dy, hr, minte, 0);
			VersionProperty reminder = new VersionProperty(duration);
			String reminderFileParameter = _reminderFileParameter;
			if (!StringUtils.isNullOrEmpty(reminderFileParameter))
			{
				// Reference the reminder file
				reminder.getHeaders().addHeader(ExchangeTypeCode.typeA);
				EncodedValue encodedValue = new EncodedValue(new UriSource(reminderFileParameter, 0));
				reminder.getHeaders().addHeader(encodedValue);
			}
			else
			{
				reminder.getHeaders().addHeader(ExchangeTypeCode.typeB);
			}

			vEvent.getConfig().add(reminder);
		}

		// Write this message out into the calendar.
		calendar.getComponents().add(vEvent);
		return vEvent;
	}

	private void applyOrganizer(MapiMessage msg)
	{
		if (this.organizer != null)
		{
			if (!StringUtils.isNullOrEmpty(this.organizer.getEmailAddress()))
			{
				msg.setEncodedStringProperty(203358238L, this.organizer.getEmailAddress(), getStringEncoding());
				msg.setEncodedStringProperty(6619166L, this.organizer.getEmailAddress(), getStringEncoding());
			}
			if (!StringUtils.isNullOrEmpty(this.organizer.getDisplayName()))
			{
				msg.setEncodedStringProperty(203030558L, this.organizer.getDisplayName(), getStringEncoding());
				msg.setSentRepresentingName(this.organizer.getDisplayName());
			}
		}
	}

	/** 
	 Dispose this object and free resources used by it.
	*/
	@Override
	public void dispose()
	{
		this.detachRecurrenceHandler();
		super.dispose();
	}

	private static final EnumIndexMap messageClassIndex = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
