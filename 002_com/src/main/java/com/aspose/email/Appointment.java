package com.aspose.email;

import com.aspose.email.internal.util.EncodingHelper;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.internal.cast.TypeCast;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Represents an appointment.
 */
public class Appointment {
	private DateTime createdDate = new DateTime();
	private DateTime lastModifiedDate = new DateTime();
	private LocationProperty location = new LocationProperty();
	private TextProperty2 summary = new TextProperty2();
	private SimpleTextItem description = new SimpleTextItem();
	private boolean descriptionHtml;
	final List<String> recurrenceExceptions = new List<String>();
	final List<DateTime> recurrenceExceptionDates = new List<DateTime>();
	private DateTime startDate = new DateTime();
	private DateTime endDate = new DateTime();
	DateTime startDateRaw = new DateTime();
	private MailAddressCollection attendees;
	MailAddressCollection optionalAttendees = new MailAddressCollection();
	private MailAddress organizer;
	String sequenceId;
	private RecurrencePattern recurrence;
	private int seqNumber;
	int methodType;
	private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();
	private final AttachmentCollection attachments = new AttachmentCollection();
	private int flags;
	private final Dictionary<String, CharsetEntry> timeZones =
            new Dictionary<String, CharsetEntry>();
	private String startTimeZone;
	private String endTimeZone;
	private int appointmentClass = -1;
	private int microsoftImportance = -1;
	private int microsoftBusyStatus = -1;
	private int microsoftIntendedStatus = -1;
	private int transparency = 2;
	private int status = 1;
	String htmlDescription;
	int sequenceIdHash;
	boolean isDirty = false;
	boolean loadedFromCalendar;
	int zoneType;
	int parsedNumber;
	String parsedNumberText;
	Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
	IGenericList<PropertyHolder> extendedProperties;
	private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();
	/**
	 * Initializes a new instance of the Appointment class.
	 * 
	 * @param location The location of the meeting.
	 * @param startDate The start date of the meeting.
	 * @param endDate The end date of the meeting.
	 * @param organizer The organizer of the meeting.
	 * @param attendees The attendees of the meeting.
	 */
	public Appointment(String location, Date startDate, Date endDate, MailAddress organizer,
			MailAddressCollection attendees) {
		this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
	}
	
	Appointment(String location, DateTime startDate, DateTime endDate, MailAddress organizer, 
			MailAddressCollection attendees) {
		this(location, StringExtensions.Empty, StringExtensions.Empty, 
				startDate.Clone(), endDate.Clone(), organizer, attendees);
	}
	
	/**
	 * Initializes a new instance of the Appointment class.
	 * 
	 * @param location The location of the meeting.
	 * @param summary The detailed information about the meeting subject.
	 * @param description The description of the meeting.
	 * @param startDate The start date of the meeting.
	 * @param endDate The end date of the meeting.
	 * @param organizer The organizer of the meeting.
	 * @param attendees The attendees of the meeting.
	 */
	public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees) {
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer,
				attendees);
	}
	Appointment(String location, String summary, String description, DateTime startDate, 
			DateTime endDate, MailAddress organizer, MailAddressCollection attendees) {
		this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer,
				attendees, (String) null);
	}
	
	/**
	 * Initializes a new instance of the Appointment class with a unique id.
	 * 
	 * @param location The location of the meeting.
	 * @param summary The detailed information about the meeting subject.
	 * @param description The description of the meeting.
	 * @param startDate The start date of the meeting.
	 * @param endDate The end date of the meeting.
	 * @param organizer The organizer of the meeting.
	 * @param attendees The attendees of the meeting.
	 * @param uid The unique id of the appointment.
	 */
	public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid) {
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer,
				attendees, uid);
	}
	Appointment(String location, String summary, String description, 
			DateTime startDate, DateTime endDate, MailAddress organizer, 
			MailAddressCollection attendees, String uid) {
		this();
		this.location = new LocationProperty(location);
		this.summary = new TextProperty2(summary);
		this.description = new SimpleTextItem(description);
		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = null;

		setUniqueId(uid);
		
		// license usage metering
		if (LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}
	}
	Appointment(LocationProperty location, TextProperty2 summary, 
			SimpleTextItem description, DateTime startDate, 
			DateTime endDate, MailAddress organizer, 
			MailAddressCollection attendees, String uid) {
		this();
		this.location = location == null ? new LocationProperty() : location;
		this.summary = summary == null ? new TextProperty2() : summary;
		this.description = description == null ? new SimpleTextItem() : 
			description;

		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = null;

		setUniqueId(uid);
		// license usage metering
		if (LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}
	}
	
	/**
	 * Initializes a new instance of the Appointment class.
	 * 
	 * @param location The location of the meeting.
	 * @param summary The detailed information about the meeting subject.
	 * @param description The description of the meeting.
	 * @param startDate The start date of the meeting.
	 * @param endDate The end date of the meeting.
	 * @param organizer The organizer of the meeting.
	 * @param attendees The attendees of the meeting.
	 * @param recurrencePattern RecurrencePattern which describes the recurrence rule for the 
	 * appointment.
	 */
	public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer,
				attendees, recurrencePattern);
	}
	Appointment(String location, String summary, String description, 
			DateTime startDate, DateTime endDate, MailAddress organizer, 
			MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
		this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, 
				null, recurrencePattern);
	}
	
	/**
	 * Initializes a new instance of the Appointment class with a unique id.
	 * 
	 * @param location The location of the meeting.
	 * @param summary The detailed information about the meeting subject.
	 * @param description The description of the meeting.
	 * @param startDate The start date of the meeting.
	 * @param endDate The end date of the meeting.
	 * @param organizer The organizer of the meeting.
	 * @param attendees The attendees of the meeting.
	 * @param uid The unique id of the appointment.
	 * @param recurrencePattern RecurrencePattern which describes the recurrence rule for the 
	 * appointment.
	 */
        public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer,
				attendees, uid, recurrencePattern);
	}
	Appointment(String location, String summary, String description, 
			DateTime startDate, DateTime endDate, MailAddress organizer, 
			MailAddressCollection attendees, String uid, RecurrencePattern recurrencePattern) {
		this();
		this.location = new LocationProperty(location);
		this.summary = new TextProperty2(summary);
		this.description = new SimpleTextItem(description);

		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = recurrencePattern;

		setUniqueId(uid);
		// license usage metering
		if (LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}
	}
	Appointment(LocationProperty location, TextProperty2 summary, 
			SimpleTextItem description, DateTime startDate, 
			DateTime endDate, MailAddress organizer, 
			MailAddressCollection attendees, String uid, 
			RecurrencePattern recurrencePattern) {
		this();
		this.location = location == null ? new LocationProperty() : location;
		this.summary = summary == null ? new TextProperty2() : summary;
		this.description = description == null ? new SimpleTextItem() : 
			description;

		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrence = recurrencePattern;

		setUniqueId(uid);
		// license usage metering
		if (LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}
	}
	Appointment() {
		this.methodType = 2;
	}
        final Dictionary<PropertyDescriptor, Object> getProperties() {
		return properties;
	}
	/**
	 * Gets the location of the meeting.
	 */
	public final String getLocation() {
		return this.location.getValue();
	}
	/**
	 * Sets the location of the meeting.
	 */
	public final void setLocation(String value) {
		this.location.setValue(value);
	}
	/**
	 * Gets the Appointment class
	 */
	public final int getAppointmentClass() {
		return this.appointmentClass;
	}
	/**
	 * Sets the Appointment class
	 */
	public final void setAppointmentClass(int value) {
		this.appointmentClass = value;
	}
	/**
	 * Gets the Microsoft Appointment importance
	 */
	public final int getMicrosoftImportance() {
		return this.microsoftImportance;
	}
	/**
	 * Sets the Microsoft Appointment importance
	 */
	public final void setMicrosoftImportance(int value) {
		this.microsoftImportance = value;
	}
	/**
	 * Gets the Microsoft Appointment Busy Status
	 */
	public final int getMicrosoftBusyStatus() {
		return this.microsoftBusyStatus;
	}
	/**
	 * Sets the Microsoft Appointment Busy Status
	 */
	public final void setMicrosoftBusyStatus(int value) {
		this.microsoftBusyStatus = value;
	}
	/**
	 * Gets the Microsoft Appointment Intended Status
	 */
	public final int getMicrosoftIntendedStatus() {
		return this.microsoftIntendedStatus;
	}
	/**
	 * Sets the Microsoft Appointment Intended Status
	 */
	public final void setMicrosoftIntendedStatus(int value) {
		this.microsoftIntendedStatus = value;
	}
	/**
	 * Gets the Appointment Transparency
	 */
	public final int getTransparency() {
		return this.transparency;
	}
	/**
	 * Sets the Appointment Transparency
	 */
	public final void setTransparency(int value) {
		this.transparency = value;
	}
	/**
	 * Gets the Appointment Status
	 */
	public final int getStatus() {
		return this.status;
	}
	/**
	 * Sets the Appointment Status
	 */
	public final void setStatus(int value) {
		this.status = value;
	}
	/**
	 * Gets the summary of the Appointment.
	 */
	public final String getSummary() {
		return this.summary.getValue();
	}
	/**
	 * Sets the summary of the Appointment.
	 */
	public final void setSummary(String value) {
		this.summary.setValue(value);
	}
	/**
	 * Gets the description of the Appointment.
	 */
	public final String getDescription() {
		String text = this.description.getValue();
		return text != null ? StringExtensions.convert(text, StringDecoder.decode(new byte[]{}), EncodingHelper.getUnicode()) : null;
	}
	/**
	 * Sets the description of the Appointment.
	 */
	public final void setDescription(String value) {
		if (this.isDescriptionHtml())
		{
			if (value != null)
			{
				this.htmlDescription = StringExtensions.convert(value, EncodingHelper.getUnicode(), StringDecoder.decode(new byte[]{}));
				value = new HtmlToTextConverter().convert(value, true);
				this.description.setValue(value != null ? StringExtensions.convert(value, EncodingHelper.getUnicode(), StringDecoder.decode(new byte[]{})) : null);
			}
			else
			{
				this.description.setValue((String) null);
			}
		}
		else
		{
			this.description.setValue(value != null ? StringExtensions.convert(value, EncodingHelper.getUnicode(), StringDecoder.decode(new byte[]{})) : null);
		}
	}
	/**
	 * Specifies whether description is HTML or not
	 */
	public final boolean isDescriptionHtml() {
		return this.descriptionHtml;
	}
	/**
	 * Sets if the description is in HTML format.
	 */
	public final void setDescriptionHtml(boolean value) {
		this.descriptionHtml = value;
	}
	/**
	 * The start date of the meeting. 
	 * Represents DTSTART.
	 */
	public final Date getStartDate() {
		return DateTime.toJava(getStartDateTime());
	}
	DateTime getStartDateTime() {
		return this.startDate;
	}
	/**
	 * The start date of the meeting. 
	 * Represents DTSTART.
	 */
	public final void setStartDate(Date value) {
		setStartDateTime(DateTime.fromJava(value));
	}
	void setStartDateTime(DateTime value) {
		value.CloneTo(this.startDate);
	}
	/**
	 * The end date of the meeting. 
	 * Represents DTEND.
	 */
	public final Date getEndDate() {
		return DateTime.toJava(getEndDateTime());
	}
	DateTime getEndDateTime() {
		return this.endDate;
	}
	/**
	 * The end date of the meeting. 
	 * Represents DTEND.
	 */
	public final void setEndDate(Date value) {
		setEndDateTime(DateTime.fromJava(value));
	}
	void setEndDateTime(DateTime value) {
		value.CloneTo(this.endDate);
	}
	/**
	 * Gets/sets created date
	 */
	public final Date getCreatedDate() {
		return DateTime.toJava(getCreatedDateTime());
	}
	DateTime getCreatedDateTime() {
		return this.createdDate;
	}
	/**
	 * Gets/sets created date
	 */
	public final void setCreatedDate(Date value) {
		setCreatedDateTime(DateTime.fromJava(value));
	}
	void setCreatedDateTime(DateTime value) {
		value.CloneTo(this.createdDate);
	}
	/**
	 * Gets/sets Last Modified Date
	 */
	public final Date getLastModifiedDate() {
		return DateTime.toJava(getLastModifiedDateTime());
	}
	DateTime getLastModifiedDateTime() {
		return this.lastModifiedDate;
	}
	/**
	 * Gets/sets Last Modified Date
	 */
	public final void setLastModifiedDate(Date value) {
		setLastModifiedDateTime(DateTime.fromJava(value));
	}
	void setLastModifiedDateTime(DateTime value) {
		value.CloneTo(this.lastModifiedDate);
	}
	/**
	 * The attendees of the meeting. 
	 * Represents ATTENDEE.
	 */
	public final MailAddressCollection getAttendees() {
		return this.attendees;
	}
	/**
	 * The attendees of the meeting. 
	 * Represents ATTENDEE.
	 */
	public final void setAttendees(MailAddressCollection value) {
		this.attendees = value;
	}
	/**
	 * Gets the optional attendees of the meeting. 
	 * Represents ATTENDEE.
	 */
	public final MailAddressCollection getOptionalAttendees() {
		return this.optionalAttendees;
	}
	/**
	 * The organizer of the meeting. 
	 * Represents ORGANIZER.
	 */
	public final MailAddress getOrganizer() {
		return this.organizer;
	}
	/**
	 * The organizer of the meeting. 
	 * Represents ORGANIZER.
	 */
	public final void setOrganizer(MailAddress value) {
		this.organizer = value;
	}
	/**
	 * The RecurrencePattern instance which describes the recurrence rule.
	 * Represents RRULE.
	 */
	public final RecurrencePattern getRecurrence() {
		return this.recurrence;
	}
	/**
	 * The RecurrencePattern instance which describes the recurrence rule.
	 * Represents RRULE.
	 */
	public final void setRecurrence(RecurrencePattern value) {
		this.recurrence = value;
	}
	/**
	 * Gets the sequence id 
	 */
	public final String getSequenceId() {
		return this.sequenceId;
	}
	final void setSequenceId(String value) {
		this.sequenceIdHash = com.aspose.email.internal.core.NumberParser.parseInt(value);
		this.sequenceId = value;
	}
	/**
	 * Gets the flags of the Appointment
	 */
	public final int getFlags() {
		return this.flags;
	}
	/**
	 * Sets the flags of the Appointment
	 */
	public final void setFlags(int value) {
		this.flags = value;
	}
	/**
	 * Gets the method of the Appointment
	 */
	public final int getMethodType() {
		return this.methodType;
	}
	/**
	 * Sets the method of the Appointment
	 */
	public final void setMethodType(int value) {
		this.methodType = value;
	}
	/**
	 * Gets the reminders
	 */
	public final AppointmentReminderCollection getReminders() {
		return this.reminders;
	}
	/**
	 * Gets the attachments of the Appointment
	 */
	public final AttachmentCollection getAttachments() {
		return this.attachments;
	}
	/**
	 * Gets the start timezone of the Appointment.
	 */
	public final String getStartTimeZone() {
		return this.startTimeZone;
	}
	/**
	 * Sets the start timezone of the Appointment.
	 */
	public final void setStartTimeZone(String value) {
		Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		if (StringExtensions.equals(this.startTimeZone, value))
		{
			return;
		}
		CharsetEntry timeZone = findTimeZone(value);
		if (timeZone == null)
		{
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
		this.startTimeZone = timeZone.getName();
		registerTimeZone(timeZone);
	}
	/**
	 * Gets the end timezone of the Appointment.
	 */
	public final String getEndTimeZone() {
		return this.endTimeZone;
	}
	/**
	 * Sets the end timezone of the Appointment.
	 */
	public final void setEndTimeZone(String value) {
		Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		if (StringExtensions.equals(this.endTimeZone, value))
		{
			return;
		}
		CharsetEntry timeZone = findTimeZone(value);
		if (timeZone == null)
		{
			throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
		this.endTimeZone = timeZone.getName();
		registerTimeZone(timeZone);
	}
	final CharsetEntry getStartTimeZoneInfo() {
		return this.startTimeZone != null && this.timeZones.containsKey(this.startTimeZone) ? 
				this.timeZones.get_Item(this.startTimeZone) : null;
	}
	final void setStartTimeZoneInfo(CharsetEntry value) {
		Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		if (StringExtensions.equals(this.startTimeZone, value.getName()))
		{
			return;
		}
		this.startTimeZone = value.getName();
		registerTimeZone(value);
	}
	final CharsetEntry getEndTimeZoneInfo() {
		return this.endTimeZone != null && this.timeZones.containsKey(this.endTimeZone) ? 
				this.timeZones.get_Item(this.endTimeZone) : null;
	}
	final void setEndTimeZoneInfo(CharsetEntry value) {
		Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		if (StringExtensions.equals(this.endTimeZone, value.getName()))
		{
			return;
		}
		this.endTimeZone = value.getName();
		registerTimeZone(value);
	}
	final int getSeqNumber() {
		return this.seqNumber;
	}
	final void setSeqNumber(int value) {
		this.seqNumber = value;
	}
	/**
	 * Sets the appointment instance time zone with local time zone
	 */
	public final void resetTimeZone() {
		this.timeZones.clear();
		CharsetEntry timeZoneInfo = CharsetLookup.getLocalTimeZone();
		this.timeZones.addItem(timeZoneInfo.getName(), timeZoneInfo);
		this.startTimeZone = timeZoneInfo.getName();
		this.endTimeZone = timeZoneInfo.getName();
	}
	/**
	 * Sets the start and end time zone of the appointment.
	 * 
	 * @param tzName The time zone of the appointment.
	 */
	public final void setTimeZone(String tzName) {
		setStartTimeZone(tzName);
		setEndTimeZone(tzName);
	}
	
	/**
	 * Creates an AlternateView instance which may be sent to meeting organizer or any attendee.
	 * 
	 * @return An AlternateView instance.
	 */
	public final AlternateView requestApointment() {
		return requestApointment(0);
	
	}
	/**
	 * Creates an AlternateView instance which may be sent to meeting organizer or any attendee.
	 * 
	 * @param seqId Sequence id of the meeting
	 * @return An AlternateView instance.
	 */
	public final AlternateView requestApointment(int seqId) {
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(0);
		options.setSequenceId(seqId);
		return buildAlternateView(options);
	}
	
	/**
	 * Creates an AlternateView instance which may be sent to meeting organizer or any attendee.
	 * 
	 * @return An AlternateView instance.
	 */
	public final AlternateView cancelAppointment() {
		return cancelAppointment(2);
	}
	
	/**
	 * Creates an AlternateView instance which may be sent to meeting organizer or any attendee.
	 * 
	 * @param seqId Sequence id of the meeting
	 * @return An AlternateView instance.
	 */
	public final AlternateView cancelAppointment(int seqId) {
		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(2);
		options.setSequenceId(seqId);
		options.setMethodType(5);
		return buildAlternateView(options);
	}
	
	/**
	 * Creates an AlternateView instance which may be sent to meeting organizer or any attendee.
	 * 
	 * @return An AlternateView instance.
	 */
	public final AlternateView updateAppointment() {
		return updateAppointment(1);
	}
	
	/**
	 * Creates an AlternateView instance which may be sent to meeting organizer or any attendee.
	 * 
	 * @param seqId Sequence id of the meeting
	 * @return An AlternateView instance.
	 */
	public final AlternateView updateAppointment(int seqId) 
	{

		IcsSaveOptions options = new IcsSaveOptions();
		options.setAction(1);
		options.setSequenceId(seqId);
		return buildAlternateView(options);
	}
	private AlternateView buildAlternateView(IcsSaveOptions options) {
		MemoryStream ms = new MemoryStream();
		CalendarWriter writer = new CalendarWriter(ms, options);

		writer.write(this);

		SecurityMode securityType = SecurityMode.fromCode(options.getMethodType());
		if (securityType == null)
		{
			securityType = SecurityMode.ssl;
		}

		String contentType = 
			formatTemplate(securityType.getValue(), StringDecoder.decode(new byte[]{}));
		AlternateView view = new AlternateView(ms,new ContentType(contentType));
		view.setTransferEncoding(1);
		view.rewind();
		view.tag = this;
		return view;
	}
	/**
	 * Returns event details in html format.
	 * This property returns html description if DescriptionHtml property is true.
	 * @return The event details as html.
	 */
	public final String getAppointmentHtml() {
		if (!StringExtensions.isNullOrEmpty(this.htmlDescription)) {
			return StringExtensions.replace(this.htmlDescription, 
					StringDecoder.decode(new byte[]{}), "\n");
		}
		// create default formatting options for html
		AppointmentFormattingOptions options = new AppointmentFormattingOptions(false);

		return getAppointmentText(options);
	}
	/**
	 * Returns event details in plain text format
	 * @return The event details as plain text.
	 */
	public final String getAppointmentText() {
		// create default formatting options for text
		AppointmentFormattingOptions options = new AppointmentFormattingOptions(true);

		return getAppointmentText(options);
	}
	/**
	 * Returns event details in plain text or html format.
	 * This method implements rules defined by the FormattingOptions object. The FormattingOptions object allows to define a string format for all appointment fields.
	 * @param formattingOptions FormattingOptions object that is used to format the appointment.
	 * @return The formatted event details.
	 */
	public final String getAppointmentText(AppointmentFormattingOptions formattingOptions) {
		if (formattingOptions == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), 
					StringDecoder.decode(new byte[]{}));
		}

		TextBuilder tb = new TextBuilder();

		boolean addNewLine = !formattingOptions.isTextFormat();
		if (!formattingOptions.isTextFormat()) {
			tb.append(StringDecoder.decode(new byte[]{}));
			tb.append(StringDecoder.decode(new byte[]{}));
			tb.append(formatField(this.summary.getValue(), StringDecoder.decode(new byte[]{}), true));
			tb.append(StringDecoder.decode(new byte[]{}));
			tb.append(StringDecoder.decode(new byte[]{}));
			tb.append(StringDecoder.decode(new byte[]{}));
		}

		tb.append(formatField(this.getSummary(), formattingOptions.getTitleFormat(), addNewLine));

		if (this.getOrganizer() != null) {
			tb.append(formatField(this.getOrganizerDisplayText(), 
					formattingOptions.getOrganizerFormat(), addNewLine));
		}

		tb.append(formatField(StringExtensions.concat(StringExtensions.concat(
			this.getStartDateTime().toLongDateString(), " "), 
				this.getStartDateTime().toLongTimeString()), 
			formattingOptions.getStartDateFormat(), false));
		tb.append(formatField(StringExtensions.concat(StringExtensions.concat(
			this.getEndDateTime().toLongDateString(), " "), 
				this.getEndDateTime().toLongTimeString()), 
			formattingOptions.getEndDateFormat(), false));

		if (this.getStartTimeZoneInfo() != null)
		{
			tb.append(formatField(this.getStartTimeZoneInfo().getName(), 
					formattingOptions.getTimezoneFormat(), false));
		}
		if (this.getLocation() != null)
		{
			tb.append(formatField(this.getLocation(), 
					formattingOptions.getLocationFormat(), addNewLine));
		}
		tb.append(formatField(this.getDescription(), 
				formattingOptions.getDescriptionFormat(), addNewLine));

		if (formattingOptions.isTextFormat()) {
			return tb.toString();
		}
		tb.appendLine(StringDecoder.decode(new byte[]{}));
		tb.appendLine(StringDecoder.decode(new byte[]{}));
		if (StringExtensions.isNullOrEmpty(formattingOptions.getCssStyles())) {
			return tb.toString();
		}
		return formatWithCss(formattingOptions, tb);
	}
	// inserts the css styles into the generated html
	private static String formatWithCss(AppointmentFormattingOptions formattingOptions, 
			TextBuilder tb) {
		String html = tb.toString();
		int ipos = StringExtensions.indexOf(html, StringDecoder.decode(new byte[]{}), 
				(short)5);
		if (ipos > 0)
		{
			String result = StringExtensions.insertAt(html, ipos, formattingOptions.getCssStyles());
			return result;
		}
		ipos = StringExtensions.indexOf(html, StringDecoder.decode(new byte[]{}), 
				(short)5);
		if (ipos > 0)
		{
			String result = StringExtensions.insertAt(html, ipos + 6, StringExtensions.format(StringDecoder.decode(new byte[]{}),
					new Object[] { formattingOptions.getCssStyles() }));
			return result;
		}
		return html;
	}
	private String getOrganizerDisplayText() {
		String a = StringExtensions.Empty;
		if (!StringExtensions.isNullOrEmpty(this.getOrganizer().getDisplayName())) {
			a = this.getOrganizer().getDisplayName();
		}
		if (!StringExtensions.isNullOrEmpty(this.getOrganizer().getAddress())) {
			a = (a.length() > 0) ? 
					StringExtensions.concat(new  String[] { 
							"\"", a, StringDecoder.decode(new byte[]{}), 
							this.getOrganizer().getAddress(), ">" }) : 
						this.getOrganizer().getAddress();
		}
		return a;
	}
	/**
	 * Saves the Appointment instance to a file system file.
	 * 
	 * @param filePath The path of a file system file.
	 * 
	 * You can use the load static method 
	 * to instantiate a new Appointment instance by the created file.
	 */
	public final void save(String filePath) {
		save(filePath, 0);
	}
	/**
	 * Saves the Appointment instance to a file system file.
	 * 
	 * @param filePath A file system path.
	 * @param saveFormat The format of a file system file.
	 * 
	 * You can use the load static method 
	 * to instantiate a new Appointment instance by the created file.
	 */
	public final void save(String filePath, int saveFormat) {
		switch (saveFormat) {
			case 0:
				save(filePath, IcsSaveOptions.getDefault());
				break;
			default:
				String formatTemplate = StringDecoder.decode(new byte[]{});
				throw new NotSupportedException(StringExtensions.format(formatTemplate, 
						new Object[] { EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat) }));
		}
	}
	
	/**
	 * Saves the Appointment instance to a file system with specified options.
	 * 
	 * @param filePath A file system path.
	 * @param saveOptions The appointment save options.
	 * 
	 * You can use the load static method 
	 * to instantiate a new Appointment instance by the created file.
	 */
	public final void save(String filePath, AppointmentSaveOptions saveOptions) {
		if (StringExtensions.isNullOrEmpty(filePath)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), 
					StringDecoder.decode(new byte[]{}));
		}
		if (saveOptions == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		FileStream fs = new FileStream(filePath, 2, 2);
		try {
			saveToStreamWithOptions(fs, saveOptions);

			// license usage metering
			if (LicenseManager.isValidated())
			{
				Metered.reportConsumption(fs);
			}
		} finally {
			if (fs != null) {
				fs.dispose();
			}
		}
	}
	public final void save(final OutputStream stream) {
            ActionRunner.run(new StreamAction(stream) {
                @Override
                public void execute(Stream stream) {
                    saveToStream(stream);
                }
            });
		
	}
	void saveToStream(Stream stream) {
		saveToStreamFormat(stream, 0);
	}
	public final void save(final OutputStream stream, final int saveFormat) {
            ActionRunner.run(new StreamAction(stream) {
                @Override
                public void execute(Stream stream1) {
                    saveToStreamFormat(stream1, saveFormat);
                }
            });
		
	}
	void saveToStreamFormat(Stream stream, int saveFormat) {
		switch (saveFormat) {
			case 0:
				saveToStreamWithOptions(stream, IcsSaveOptions.getDefault());
				break;
			default:
				String formatTemplate = StringDecoder.decode(new byte[]{});
				throw new NotSupportedException(StringExtensions.format(formatTemplate, 
						new Object[] { EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat) }));
		}
	}
	public final void save(final OutputStream stream, final AppointmentSaveOptions saveOptions) {
            ActionRunner.run(new StreamAction(stream) {
                @Override
                public void execute(Stream stream1) {
                    saveToStreamWithOptions(stream1, saveOptions);
                }
            });
		
	}
	void saveToStreamWithOptions(Stream stream, AppointmentSaveOptions saveOptions) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (saveOptions == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!stream.canWrite()) {
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		switch (saveOptions.getSaveFormat()) {
			case 0:
				IcsSaveOptions ics = TypeCast.tryCast(saveOptions, IcsSaveOptions.class);
				if (ics == null) {
					throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
				}
				CalendarWriter writer = new CalendarWriter(stream, ics);
				writer.write(this);
				break;
			default:
				String formatTemplate = StringDecoder.decode(new byte[]{});
				throw new NotSupportedException(StringExtensions.format(formatTemplate, 
						new Object[] { EnumExtensions.toString(AppointmentSaveFormat.class, saveOptions.getSaveFormat()) }));
		}
	}
	/**
	 * Loads the Appointment instance from the file system file.
	 * 
	 * @param filePath The path of a file system file.
	 * 
	 * You can use the save instance method to save this Appointment instance to the file system file.
	 * @return The loaded Appointment instance.
	 */
	public static Appointment load(String filePath) {
		return load(filePath, new AppointmentLoadOptions());
	}
	
	/**
	 * Loads the Appointment instance from the file system file.
	 * 
	 * @param filePath A file system path.
	 * @param options The appointment load options.
	 * 
	 * You can use the save instance method to save this Appointment instance to the file system file.
	 * @return The loaded Appointment instance.
	 */
        public static Appointment load(String filePath, AppointmentLoadOptions options) {

		if (StringExtensions.isNullOrEmpty(filePath)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (!com.aspose.email.internal.io.FileUtils.exists(filePath)) {
			throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), filePath);
		}

		FileStream fs = new FileStream(filePath, 3, 1);
		try {
                        
			Appointment appt = parseStream(fs, options);

			// license usage metering
			if (LicenseManager.isValidated())
			{
				Metered.reportConsumption(fs);
			}

			return appt;
		} finally {
			if (fs != null) {
				fs.dispose();
			}
		}
	}
	/**
	 * Loads the Appointment instance from the stream.
	 * 
	 * @param stream The stream with the icalendar data.
	 * 
	 * You can use the save instance method to save this Appointment instance to the file system file.
	 * @return The loaded Appointment instance.
	 */
	public static Appointment load(InputStream stream) {
		return loadFromStreamDefault(Stream.fromJava(stream));
	}
	static Appointment loadFromStreamDefault(Stream stream) {
		return parseStream(stream, new AppointmentLoadOptions());
	}
	
	/**
	 * Loads the Appointment instance from the stream.
	 * 
	 * @param stream The stream with the icalendar data.
	 * @param applyLocalTimeZone Whether the local time zone is applied.
	 * 
	 * You can use the save instance method to save this Appointment instance to the file system file.
	 * @return The loaded Appointment instance.
	 */
	public static Appointment load(InputStream stream, boolean applyLocalTimeZone) {
		return loadWithTimeZone(Stream.fromJava(stream), applyLocalTimeZone);
	}
	static Appointment loadWithTimeZone(Stream stream, boolean applyLocalTimeZone) {
		AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
		loadOptions.setApplyLocalTZ(applyLocalTimeZone);

		return parseStream(stream, loadOptions);
	}
	
	/**
	 * Loads the Appointment instance from the stream.
	 * 
	 * @param stream The stream with the icalendar data.
	 * @param options The appointment load options.
	 * 
	 * You can use the save instance method to save this Appointment instance to the file system file.
	 * @return The loaded Appointment instance.
	 */
	public static Appointment load(InputStream stream, AppointmentLoadOptions options) {
		return parseStream(Stream.fromJava(stream), options);
	}
	static Appointment parseStream(Stream stream, AppointmentLoadOptions loadOptions) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!stream.canRead()) {
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		AppointmentLoadOptions options = loadOptions != null ? loadOptions : 
			new AppointmentLoadOptions();
		VCalendar vcal = VCalendar.parse(stream, options.getDetectEncoding());

		// license usage metering
		if (LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}

		return new AppointmentCalendarConverter(vcal, options).getAppointment();
	}
	static String formatTemplate(String type, String value) {
		String formatString = StringDecoder.decode(new byte[]{});
		return StringExtensions.format(formatString, new Object[] {type, value});
	}
	private CharsetEntry findTimeZone(String name) {
		if (this.timeZones.containsKey(name))
		{
			return this.timeZones.get_Item(name);
		}
		CharsetEntry tz = CharsetLookup.findZoneById(name);
		if (tz == null)
		{
			tz = CharsetLookup.findZoneOrCreate(name);
		}
		return tz;
	}
	private void registerTimeZone(CharsetEntry tz) {
		if (!this.timeZones.containsKey(tz.getName()))
		{
			this.timeZones.addItem(tz.getName(), tz);
		}
		// purge all timezones except for those that are used
		List<String> itemsToRemove = new List<String>();
		for (String key : this.timeZones.getKeys())
		{
			boolean isUsed = (StringExtensions.equals(this.startTimeZone, key) || StringExtensions.equals(this.endTimeZone, key));
			if (!isUsed)
			{
				itemsToRemove.addItem(key);
			}
		}
		for (String key : itemsToRemove)
		{
			this.timeZones.removeItemByKey(key);
		}
	}
	private static String formatField(String value, String format, boolean addNewLine) {
		if (StringExtensions.isNullOrEmpty(value)) {
			return StringExtensions.Empty;
		}
		if (addNewLine) {
			value = StringExtensions.replace(TextNormalizer.normalize(value), "\n", 
					StringDecoder.decode(new byte[]{}));
		}
		return StringExtensions.format(format, new Object[] { value });
	}
	/**
	 * Gets Unique identifier of the object.
	 * @return The unique identifier.
	 */
	public final String getUniqueId() {
		return this.getObjectIdentifier().get(ObjectIdentifierKeys.UNIQUE_ID);
	}
	/**
	 * Sets Unique identifier of the object.
	 * @param value The unique identifier.
	 */
	public final void setUniqueId(String value) {
		this.getObjectIdentifier().set(ObjectIdentifierKeys.UNIQUE_ID, value);
	}
	final ObjectIdentifier getObjectIdentifier() {
		return this.objectIdentifier;
	}

}
