/*
 * Converts one calendar event between four forms: an Appointment object, a parsed VCalendar, a
 * MapiCalendar or MapiMessage, and an HtmlElement tree read against a byte buffer. A constructor
 * stores a single source and records its kind in sourceKind. getCalendar, getAppointment,
 * getMapiCalendar and getMapiMessage then switch on that kind and rebuild the requested form from
 * the stored source on every call. ConvertToAppointment picks one event component by index,
 * resolves its start and end times against zone entries, and maps text values through lookupTable
 * positions to integer codes. ConvertToCalendar goes the other way, writing event headers, zone
 * components, alarms and any modified occurrences, and it may store a new unique id on the
 * appointment as a side effect.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.diagnostics.Trace;
import com.aspose.email.internal.io.StringReader2;
import com.aspose.email.internal.ai.TokenReader;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Each instance wraps exactly one source, chosen by the constructor that was used. The getters
 * read sourceKind to decide which stored fields to use, so the fields that belong to other kinds
 * of source keep their defaults.
 */
class AppointmentCalendarConverter {
	final static String constantText = StringDecoder.decode(new byte[] {});
    /**
     * Keeps its initial fixed value unless the appointment constructor receives a non-null,
     * non-empty uid. ConvertToCalendar writes this field, not the appointment's own unique id,
     * into the CalendarVersionProperty header.
     */
    private String uid = StringDecoder.decode(new byte[] {});
    /**
     * Leaves every field at its default, including sourceKind 0, which the getters treat as the
     * appointment source.
     */
    public AppointmentCalendarConverter(){
    }
    
    /**
     * Kind 4 source: messageProps is the root element and data is the buffer its children read
     * their values from. Only getMapiCalendar and getMapiMessage handle kind 4; getCalendar and
     * getAppointment reach their default branch and throw the argument-out-of-range exception.
     */
    public AppointmentCalendarConverter(HtmlElement messageProps, byte[] data)
    {
        sourceKind = 4;
        this.messageProps = messageProps;
        this.data = data;
    }

    /**
     * Kind 0 source. zoneType is passed to SecurityMode.fromCode when the calendar header is
     * built, and timeStamp is written unchanged as an IntegerAttribute header. A null or empty uid
     * leaves the field at its default.
     */
    public AppointmentCalendarConverter(Appointment appointment, int zoneType, int timeStamp, String uid)
    {
        sourceKind = 0;
        if (StringUtils.isNullOrEmpty(uid) == false)
        {
            this.uid = uid;
        }

        this.appointment = appointment;
		this.zoneType = zoneType;
        this.timeStamp = timeStamp;
    }

    /**
     * Kind 3 source. A null loadOptions is accepted here because ConvertToAppointment replaces it
     * with a fresh AppointmentLoadOptions before first use.
     */
    public AppointmentCalendarConverter(VCalendar icalendar, AppointmentLoadOptions loadOptions)
    {
        sourceKind = 3;
        this.icalendar = icalendar;
        this.loadOptions = loadOptions;
    }
    
    /**
     * Also kind 3, but icalendar stays null. ConvertToAppointment therefore reads zone definitions
     * and events only from these lists, eventIndex takes priority over
     * loadOptions.getEventIndex(), and zoneType is used as given because no calendar header exists
     * to derive it from.
     */
    public AppointmentCalendarConverter(ItemList headerComponents, ItemList eventComponents, int zoneType, int eventIndex, AppointmentLoadOptions loadOptions)
    {
        sourceKind = 3;
        this.headerComponents = headerComponents;
        this.eventComponents = eventComponents;
        this.zoneType = zoneType;
        this.loadOptions = loadOptions;
        this.eventIndex = eventIndex;
    }
    
    /**
     * Tests the pattern against the daily, weekly, monthly and yearly subclasses in that order and
     * returns the rule built from the first match. Each cast result is null-checked before use. A
     * null pattern, or one matching none of the four, yields null, and ConvertToCalendar then
     * writes no recurrence header.
     */
    static RecurrenceProperty convertRecurrence(RecurrencePattern pattern)
    {
        if (pattern != null)
        {
            DailyRecurrencePattern daily = CastHelper.<DailyRecurrencePattern>cast(pattern, DailyRecurrencePattern.class);
            if (daily != null)
                return RecurrencePattern.toDailyRule(daily);
            
            WeeklyRecurrencePattern weekly = CastHelper.<WeeklyRecurrencePattern>cast(pattern, WeeklyRecurrencePattern.class);
            if (weekly != null)
                return RecurrencePattern.toWeeklyRule(weekly);

            MonthlyRecurrencePattern monthly =CastHelper.<MonthlyRecurrencePattern>cast(pattern, MonthlyRecurrencePattern.class);
            if (monthly != null)
                return RecurrencePattern.toMonthlyRule(monthly);
            
            YearlyRecurrencePattern yearly = CastHelper.<YearlyRecurrencePattern>cast(pattern, YearlyRecurrencePattern.class);
            if (yearly != null)
                return RecurrencePattern.toYearlyRule(yearly);
        }
        return null;
    }

    /**
     * Zero means not set. ConvertToAppointment replaces a 0 with the code SecurityMode.toCode
     * derives from the calendar header when a calendar is present. ConvertToCalendar passes the
     * value to SecurityMode.fromCode and falls back to SecurityMode.ssl when that returns null.
     */
    private int zoneType = 0;

    /**
     * Written as an IntegerAttribute header on every ConvertToCalendar call; nothing in this class
     * changes it after construction.
     */
    private int timeStamp;

    /**
     * Kind 0 builds a new VCalendar from the appointment on each call, which can also give the
     * appointment a unique id. Kind 2 converts the stored MapiCalendar, and kind 3 returns the
     * stored VCalendar object itself. Kind 1 throws NotImplementedException, and kind 4 and any
     * other value throw the argument-out-of-range exception.
     */
    VCalendar getCalendar()
    {
        switch (sourceKind)
        {
            case 0:
                return GetCalendarFromAppointment();
            case 1:
                throw new NotImplementedException();
            case 2:
                return loadCalendarFromMapi();
            case 3:
                return icalendar;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
        }
    }

    /**
     * Kind 0 returns the stored appointment object itself. Kinds 2 and 3 parse their source again
     * on every call, so two calls return two separate Appointment objects.
     */
    Appointment getAppointment()
    {
        switch (sourceKind)
        {
            case 0:
                return appointment;
            case 1:
                throw new NotImplementedException();
            case 2:
                return LoadAppointmentFromMapi();
            case 3:
                return LoadAppointment();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
        }
    }
    
    /**
     * Kind 0 goes appointment to VCalendar to MapiMessage. Kind 3 converts the stored VCalendar.
     * Kind 4 builds a MapiMessage from the element tree, turns it into an item with
     * toMapiMessageItem and casts the result to MapiCalendar.
     */
    MapiCalendar getMapiCalendar() {
    	switch (sourceKind) {
		case 0:
			return BuildMapiCalendarFromAppointment();
		case 1:
			throw new NotImplementedException();
		case 2:
			return calendar;
		case 3:
			return BuildMapiCalendarFromCalendar();
		case 4:
			return (MapiCalendar)BuildMapiMessage().toMapiMessageItem();
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
		}
    	
    }
    
    /**
     * Only the element-tree source can produce a raw MapiMessage; every other sourceKind throws
     * NotImplementedException.
     */
    MapiMessage getMapiMessage() {
    	switch (sourceKind) {
		case 4:
			return BuildMapiMessage();
		default:
			throw new NotImplementedException();
		}
    }

    /**
     * Returns null when the root element or the buffer is missing, or when the root's name differs
     * from the fixed expected name. Otherwise it creates a message with a fixed message class and
     * walks the direct children once. The lookupTable position of each child's name decides which
     * property that child fills, and a name whose position matches no case is skipped. When a name
     * repeats, the later child's setProperty call runs last.
     */
    private MapiMessage BuildMapiMessage()
    {
		if (messageProps == null)
			return null;
		if (data == null)
			return null;

		if (StringDecoder.decode(new byte[] {}).equals(messageProps.getName()) == false)
			return null;

		MapiMessage message = new MapiMessage(1);
		message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[] {}));

		for (HtmlElement child : messageProps.getChildren()) {
			switch (lookupTable.indexOf(child.getName())) {
			case 5:
				// One parsed end date feeds both end properties, so the whole-appointment end and
				// the common end always agree.
				DateTime dt = child.parseDate(data).Clone();
				message.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, dt.Clone());
				message.setProperty(KnownPropertyList.COMMON_END, dt.Clone());
				break;
			case 7:
				message.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, child.getText(data));
				break;
			case 9:
				// Unlike the start and end cases, a parsed value equal to DateTime.MinValue leaves
				// the last-modification property unset instead of writing it.
				dt = child.parseDate(data).Clone();
				if (DateTime.op_Inequality(dt, DateTime.MinValue))
					message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dt.Clone());
				break;
			case 10:
				// The child's integer is boxed as an Integer because setProperty receives an
				// Object value.
				message.setProperty(KnownPropertyList.REMINDER_DELTA, Integer.valueOf(child.getIntValue(data)));
				break;
			case 11:
				// Mirrors the end-date case: one parsed start feeds both the whole-appointment
				// start and the common start.
				dt = child.parseDate(data).Clone();
				message.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, dt.Clone());
				message.setProperty(KnownPropertyList.COMMON_START, dt.Clone());
				break;
			case 13:
				message.setProperty(KnownPropertyList.TAG_SUBJECT, child.getText(data));
				break;
			case 15:
				message.setProperty(KnownPropertyList.CALENDAR_UID, child.getText(data));
				break;
			case 18:
				// The child's flag state is boxed as a Boolean for the reminder-set property.
				message.setProperty(KnownPropertyList.REMINDER_SET, Boolean.valueOf(child.isFlagSet(data)));
				break;
			case 23:
				message.setProperty(KnownPropertyList.RECURRING, Boolean.valueOf(child.isFlagSet(data)));
				break;
			case 25:
				message.setProperty(KnownPropertyList.LOCATION, child.getText(data));
				break;
			case 29:
				// The child's text holds a list of recipients, which addRecipients parses. Each
				// call appends to the message's recipients, so repeated children of this name add
				// up rather than replace.
				addRecipients(child.getText(data), message);
				break;
			case 30:
				// Replaces the message body with this child's text, so only the last matching
				// child's text remains.
				message.setBodyContent(child.getText(data), 1);
				break;
			default:
				break;
			}
		}
		return message;
	}

    /**
     * Places the recipient text inside a fixed format string so that the TokenReader reads it as
     * one document. The loop runs while tokens remain and the next token has type 2, and only a
     * type-1 token of positive length produces a recipient. For each one, three named attributes
     * are tried in a fixed order: recipient type, display name and address value. Each recipient
     * is added with MapiRecipientType.MAPI_TO.
     */
    private void addRecipients(String recipients, MapiMessage message) {
		String stringEx = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { recipients });
		TokenReader reader = TokenReader.create(new StringReader2(stringEx));
		while (reader.hasMore() && reader.nextType() == 2) {
			if (reader.tokenType() != 1 || reader.tokenLength() <= 0)
				continue;
			// Starts at a fixed default. If the first attribute is present, position 31 in
			// lookupTable picks a second fixed value and any other value gives "", so the default
			// survives only when that attribute is absent.
			String recipType = StringDecoder.decode(new byte[] {});
			String display = null;
			String type2 = null;
			if (reader.tryMatch(StringDecoder.decode(new byte[] {}))) {
				switch (lookupTable.indexOf(reader.readValue())) {
				case 31:
					recipType = StringDecoder.decode(new byte[] {});
					break;
				default:
					recipType = "";
					break;
				}
			}
			if (reader.tryMatch(StringDecoder.decode(new byte[] {})))
				display = reader.readValue();

			if (reader.tryMatch(StringDecoder.decode(new byte[] {})))
				type2 = reader.readValue();

			// Fills in the display name from the address value. For example, a token with only the
			// third attribute present uses that value both as the address argument and as the
			// display name.
			if (type2 != null && StringUtils.isNullOrEmpty(display))
				display = type2;

			// The row index is the recipient count taken before adding, so recipients get 0, 1, 2
			// and so on in the order they are parsed.
			MapiRecipient recipient = new MapiRecipient(type2, recipType, display, -1, message.getRecipients().size(),
					MapiRecipientType.MAPI_TO, message.getCodePage());
			message.getRecipients().addMapiRecipient(recipient);
		}
	}

	/**
	 * Source for kind 0. BuildMapiCalendarFromAppointment also reads its object identifier.
	 */
	protected Appointment appointment;
    
    /**
     * Source for kind 3 when the VCalendar constructor is used; it stays null when the list
     * constructor is used.
     */
    protected VCalendar icalendar;
    
    /**
     * Starts as a default instance so that the getters work without options; the kind 3
     * constructors overwrite it, possibly with null.
     */
    protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
    
    /**
     * MapiCalendar read by the kind 2 branches of the getters.
     */
    protected MapiCalendar calendar;
    
    /**
     * Source kind: 0 appointment, 2 MapiCalendar, 3 VCalendar or component lists, 4 element tree.
     * Kind 1 throws NotImplementedException in every getter that lists it.
     */
    protected int sourceKind;
    
    /**
     * Root element for kind 4; BuildMapiMessage returns null while it is null.
     */
    protected HtmlElement messageProps = null;
    
    /**
     * Buffer the element tree's children read their values from; BuildMapiMessage returns null
     * while it is null.
     */
    protected byte[] data = null;
    

    /**
     * With the list constructor icalendar is null, so ConvertToAppointment works only from
     * headerComponents and eventComponents.
     */
    protected final Appointment LoadAppointment()
    {
        return ConvertToAppointment(icalendar);
    }
    
    /**
     * Null means use loadOptions.getEventIndex(); only the list constructor sets it.
     */
    private Integer eventIndex = null;

    /**
     * When non-null, used instead of looking up the zone components by name in a calendar.
     */
    private ItemList headerComponents;
    /**
     * When non-null, used instead of looking up the event components by name in a calendar.
     */
    private ItemList eventComponents;

    /**
     * Serializes the appointment to a VCalendar, which may store a new unique id on it, and builds
     * a MapiMessage from that text. It then copies the id returned by
     * getObjectIdentifier().getEWSId() into OBJECT_URI, which the MapiMessage.fromCalendar path
     * alone does not set.
     */
    private MapiCalendar BuildMapiCalendarFromAppointment()
    {
        VCalendar content = GetCalendarFromAppointment();
        MapiMessage pending = MapiMessage.fromCalendar(content, 1, StringUtils.EMPTY);

        pending.setProperty(KnownPropertyList.OBJECT_URI, appointment.getObjectIdentifier().getEWSId());

        return new MapiCalendar(pending);
    }

    /**
     * Same path as BuildMapiCalendarFromAppointment but without an appointment, so no OBJECT_URI
     * is written.
     */
    private MapiCalendar BuildMapiCalendarFromCalendar()
    {
        VCalendar calendar = icalendar;
        MapiMessage pending = MapiMessage.fromCalendar(calendar, 1, StringUtils.EMPTY);

        return new MapiCalendar(pending);
    }

    /**
     * Reverse of BuildMapiCalendarFromAppointment: MapiCalendar to VCalendar to Appointment, then
     * OBJECT_URI, when present, is restored as the identifier. The cast expects the property value
     * to be a String.
     */
    private Appointment LoadAppointmentFromMapi()
    {

        Appointment appointment = ConvertToAppointment(calendar.toVCalendar());

        MapiProperty property = calendar.getProperty(KnownPropertyList.OBJECT_URI);
        if (property != null)
        {
            appointment.getObjectIdentifier().setEWSId((String) property.getValue());
        }

        return appointment;
    }

    /**
     * A null header yields a default DateTime. Otherwise the header's date is taken, and the
     * sender flag marks it kind 1. Because that check runs first, a flagged value skips the
     * conversion below. A kind-0 value with a charset id is marked kind 2 and converted with the
     * matching CharsetEntry; findZoneOrCreate is tried when findZoneById finds nothing.
     */
    private DateTime toDateTime(SingleAddressHeader address)
    {
        DateTime date = new DateTime();
        if (address != null)
        {
            address.getAddress().getDateTime().CloneTo(date);

            if (address.isSenderFlag())
            {
                DateTime.specifyKind(date.Clone(), 1L).CloneTo(date);
            }

            if (address.getCharset() != null && date.getKind() != 1L)
            {
                DateTime.specifyKind(date.Clone(), 2L).CloneTo(date);

                CharsetEntry entry = CharsetLookup.findZoneById(address.getCharset().getId());

                if (entry == null)
                {
                    entry = CharsetLookup.findZoneOrCreate(address.getCharset().getId());
                }

                entry.convertToLocal(date.Clone()).CloneTo(date);
            }
        }
        else
        {
            date = new DateTime();
        }
        return date;
    }

    /**
     * Zone components and event components come from the stored lists or, failing that, from the
     * calendar by name, and missing lists become empty ItemLists. The zone definitions fill a name
     * lookup, and the event at the chosen index becomes the Appointment. Its modified occurrences,
     * exclusion dates, alarms and attachments are attached afterwards.
     */
    private Appointment ConvertToAppointment(VCalendar calendar)
    {
        // True only when no VCalendar was given, in which case the component lists can come only
        // from the stored fields.
        boolean useMapiOnly = calendar == null;

        // Ensures the later calls to getApplyLocalTZ, getEventIndex and getIgnoreSmtpAddressCheck
        // have an object, and keeps the replacement on the instance for later calls.
        if (loadOptions == null)
        {
            loadOptions = new AppointmentLoadOptions();
        }

        ItemList list = headerComponents != null ? headerComponents
                : (useMapiOnly ? null : calendar.getComponentsByName(StringDecoder.decode(new byte[] {})));

        if (list == null)
        {
            list = new ItemList();
        }

        ItemList calendars = eventComponents != null ? eventComponents
                : (useMapiOnly ? null : calendar.getComponentsByName(StringDecoder.decode(new byte[] {})));
        if (calendars == null)
        {
            calendars = new ItemList();
        }

        // Checked before the index test, so an empty source reports a missing event instead of a
        // bad index.
        if (calendars.size() == 0)
        {
            throw new AsposeInvalidOperationException("Source does not contains VEvent component.");
        }

        // Example: with eventIndex unset, an options index of 2 and two events, the check below
        // finds 2 >= 2 and throws.
        int eventIndex = this.eventIndex != null ? this.eventIndex.intValue() : loadOptions.getEventIndex();

        if (eventIndex >= calendars.size())
        {
            throw new AsposeInvalidOperationException("Source does not contains VEvent with index: {0}.", Integer.valueOf(eventIndex));
        }

        // The calendar header's code wins only when a calendar exists and the stored value is 0;
        // otherwise the stored value is kept, including 0 when the list constructor was used.
        int zoneType = calendar != null && this.zoneType == 0 ? SecurityMode.toCode(calendar.getCalendar())
                : this.zoneType;

        // Keyed by entry name and filled from each zone component through
        // CharsetEntry.fromProperty, skipping null results. It is only the last fallback when
        // resolving the start and end parameters, but its emptiness also decides whether unzoned
        // times are marked kind 1 below.
        Dictionary<String, CharsetEntry> tzLookup = new Dictionary<String, CharsetEntry>();

        for (CalendarProperty property : list)
        {
            CharsetEntry entry = CharsetEntry.fromProperty((ZoneRecord) property);
            if (entry != null)
            {
                tzLookup.addItem(entry.getName(), entry);
            }
        }

        // The selected event. Its status value serves as the uid, or empty when absent, and the
        // modified-occurrence scan below matches against it.
        PropertyHolder component = (PropertyHolder) calendars.get_Item(eventIndex);
        String uid = component.getStatus() != null ? component.getStatus().getValue() : StringUtils.EMPTY;
        LocationProperty location = component.getRecipients();
        TextProperty2 subject = component.getSize();
        SimpleTextItem description = null;
        // The description keeps the body's parameters, but its text has one fixed substring
        // replaced by another.
        if (component.getBody() != null)
        {
            String text = StringUtils.replace(component.getBody().getValue(),
                    StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));

            description = new SimpleTextItem(component.getBody().getParameters(), text);
        }

        TimestampProperty startFileTimeProp = component.getFlags();
        DateProperty endDateProp = (DateProperty) component.getProperty(StringDecoder.decode(new byte[] {}));

        // Both go through toDateTime, so a kind-0 value carrying a charset id is already converted
        // to local time by the time the checks below run.
        DateTime start = toDateTime(startFileTimeProp).Clone();
        DateTime end = toDateTime(endDateProp).Clone();

        UriProperty2 duration = component.getHeader();

        // Without an end date, the end is computed from the start and the duration.
        if (DateTime.op_Equality(end, DateTime.MinValue) && DateTime.op_Inequality(start, DateTime.MinValue) && duration != null && duration.getUriValue() != null)
        {
            // Adds the duration to the start; for example, a start of 10:00 with a one-hour
            // duration gives an end of 11:00.
            duration.getUriValue().addTo(start.Clone()).CloneTo(end);
        }

        // Only the start's kind is tested, but both values become kind 1. The zone-parameter and
        // local-conversion steps below skip kind-1 values unless a zone parameter is present.
        if (tzLookup.size() == 0 && start.getKind() == 0L)
        {
            DateTime.specifyKind(start.Clone(), 1L).CloneTo(start);

            DateTime.specifyKind(end.Clone(), 1L).CloneTo(end);
        }

        // A non-empty explicit property decides all-day on its own, after case normalization, by
        // matching a fixed value. Only when that property is absent or empty does the code require
        // the same fixed parameter value on both the start and the end.
        boolean allday = false;
        HeaderField field = component.getProperty(StringDecoder.decode(new byte[] {}));
        if (field != null && !StringUtils.isNullOrEmpty(field.getValue()))
        {
            String content = StringUtils.normalizeCase(field.getValue());
            if (StringDecoder.decode(new byte[] {}).equals(content))
            {
                allday = true;
            }
        }
        else if (startFileTimeProp != null && endDateProp != null)
        {
            NamedValue3 nvStart = startFileTimeProp.getParameter(StringDecoder.decode(new byte[] {}));
            NamedValue3 nvEnd = endDateProp.getParameter(StringDecoder.decode(new byte[] {}));
            if (nvStart != null && StringUtils.isSameText(nvStart.getValue(), StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison())
                    && nvEnd != null && StringUtils.isSameText(nvEnd.getValue(), StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()))
            {
                allday = true;
            }
        }

        // Resolution order for the start parameter: findZoneById, then findZoneOrCreate, then the
        // calendar's own definitions in tzLookup. A kind-0 start with a parameter becomes kind 2.
        // Without a parameter, a start that is not kind 1 gets the local entry, and a kind-1 start
        // leaves startTZ null.
        CharsetEntry startTZ = null;
        NamedValue3 dtStartTZParameter = startFileTimeProp != null ? startFileTimeProp.getParameter(StringDecoder.decode(new byte[] {})) : null;

        if (dtStartTZParameter != null)
        {
            startTZ = CharsetLookup.findZoneById(dtStartTZParameter.getValue());
            if (startTZ == null)
            {
                startTZ = CharsetLookup.findZoneOrCreate(dtStartTZParameter.getValue());
            }

            if (startTZ == null)
            {
                startTZ = tzLookup.get_Item(dtStartTZParameter.getValue());
            }

            if (start.getKind() == 0L)
            {
                DateTime.specifyKind(start.Clone(), 2L).CloneTo(start);
            }
        }
        else if (start.getKind() != 1L)
        {
            startTZ = CharsetLookup.getLocalTimeZone();
        }

        // Resolved independently of the start using the same order, so start and end can end up
        // with different entries.
        CharsetEntry endTZ = null;
        NamedValue3 dtEndTZParameter = endDateProp != null ? endDateProp.getParameter(StringDecoder.decode(new byte[] {})) : null;

        if (dtEndTZParameter != null)
        {
            endTZ = CharsetLookup.findZoneById(dtEndTZParameter.getValue());
            if (endTZ == null)
            {
                endTZ = CharsetLookup.findZoneOrCreate(dtEndTZParameter.getValue());
            }

            if (endTZ == null)
            {
                endTZ = tzLookup.get_Item(dtEndTZParameter.getValue());
            }

            if (end.getKind() == 0L)
            {
                DateTime.specifyKind(end.Clone(), 2L).CloneTo(end);
            }
        }
        else if (end.getKind() != 1L)
        {
            endTZ = CharsetLookup.getLocalTimeZone();
        }

        // Each time that is not kind 1 is marked kind 2 and converted with convertToLocal using
        // its own entry, or the local entry when none was found. Both entries are then replaced by
        // the local one and both times go through convertFromLocal, including kind-1 times. The
        // first conversion must run before the entries are overwritten, or it would use the local
        // entry instead of the event's.
        if (loadOptions.getApplyLocalTZ())
        {
            if (start.getKind() != 1L)
            {
                DateTime.specifyKind(start.Clone(), 2L).CloneTo(start);

                CharsetEntry tz = startTZ;
                if (tz == null)
                {
                    tz = CharsetLookup.getLocalTimeZone();
                }

                tz.convertToLocal(start.Clone()).CloneTo(start);
            }

            if (end.getKind() != 1L)
            {
                DateTime.specifyKind(end.Clone(), 2L).CloneTo(end);

                CharsetEntry tz = endTZ;
                if (tz == null)
                {
                    tz = CharsetLookup.getLocalTimeZone();
                }

                tz.convertToLocal(end.Clone()).CloneTo(end);
            }

            endTZ = startTZ = CharsetLookup.getLocalTimeZone();

            startTZ.convertFromLocal(start.Clone()).CloneTo(start);

            endTZ.convertFromLocal(end.Clone()).CloneTo(end);
        }

        // The organizer comes from getAttachments. A fixed prefix is removed from its value. A
        // valid address gets a display name only when the name parameter exists and differs from
        // the address, and it is created leniently when the SMTP check is switched off. An invalid
        // address with a non-empty name gives an empty address with that name; otherwise from
        // stays null.
        MailAddress from = null;
        if (component.getAttachments() != null)
        {
            NamedValue3 senderName = component.getAttachments().getParameter("");
            String email = StringUtils.replace(component.getAttachments().getValue(), StringDecoder.decode(new byte[] {}), "");
            if (AddressValidator.isValidAddress(email))
            {
                if (this.loadOptions.getIgnoreSmtpAddressCheck())
                {
                    from = senderName != null && !StringUtils.isSameText(senderName.getValue(), email)
                            ? MailAddress.createLenient(email, senderName.getValue(), true)
                            : MailAddress.createLenient(email, null, true);
                }
                else
                {
                    from = senderName != null && !StringUtils.isSameText(senderName.getValue(), email)
                            ? new MailAddress(email, senderName.getValue())
                            : new MailAddress(email);
                }
            }
            else if (senderName != null && !StringUtils.isNullOrEmpty(senderName.getValue()))
            {
                from = new MailAddress(StringUtils.EMPTY, senderName.getValue(), true);
            }
        }

        // Attendees: two fixed substrings are removed from each value and the remainder is used as
        // the address, with the same display-name rule as the organizer. Every parameter is copied
        // into the address's calendar parameters, so ConvertToCalendar can write them back. A role
        // parameter equal to a fixed value places the address in the optional list; every other
        // attendee goes to the required list.
        Iterable<HeaderField> to = component.getProperties(StringDecoder.decode(new byte[] {})).getFields();
        MailAddressCollection recepients = new MailAddressCollection();
        MailAddressCollection optionalRecepients = new MailAddressCollection();
        if (to != null)
        {
            for (HeaderField item : to)
            {
                NamedValue3 name = item.getParameter("");
                String receiverName = StringUtils.replace(item.getValue(), StringDecoder.decode(new byte[] {}), "");
                receiverName = StringUtils.replace(receiverName, StringDecoder.decode(new byte[] {}), "");
                String receiverEmail = receiverName;

                NamedValue3 receiverRole = item.getParameter(StringDecoder.decode(new byte[] {}));

                MailAddress recp;
                if (this.loadOptions.getIgnoreSmtpAddressCheck())
                {
                    recp = name != null && !StringUtils.isSameText(name.getValue(), receiverEmail)
                            ? MailAddress.createLenient(receiverEmail, name.getValue(), true)
                            : MailAddress.createLenient(receiverEmail, null, true);
                }
                else
                {
                    recp = name != null && !StringUtils.isSameText(name.getValue(), receiverEmail)
                            ? new MailAddress(receiverEmail, name.getValue())
                            : new MailAddress(receiverEmail);
                }

                for (NamedValue3 detail : item.getParameters().getItems())
                {
                    recp.getCalendarParameters().add(detail);
                }

                MailAddressCollection target =  receiverRole != null && StringDecoder.decode(new byte[] {}).equals(receiverRole.getValue())
                                ? optionalRecepients
                                : recepients;
                target.addMailAddress(recp);
            }
        }

        // Only a RecurrenceProperty selects the constructor that also takes a recurrence pattern;
        // any other property type or none gives a single occurrence.
        RecurrenceProperty recurrence = CastHelper.<RecurrenceProperty>cast(component.getProperty(StringDecoder.decode(new byte[] {})), RecurrenceProperty.class);
        Appointment appointment;
        if (recurrence == null)
        {
            appointment = new Appointment(location, subject, description, start.Clone(), end.Clone(), from, recepients, uid);
        }
        else
        {
            appointment = new Appointment(location, subject, description, start.Clone(), end.Clone(), from, recepients, uid, RecurrenceProperty.toRecurrencePattern(recurrence));
        }
        // ConvertToCalendar reads this flag and skips adding its three default attendee parameters
        // to appointments that came from a calendar.
        appointment.loadedFromCalendar = true;

        // Events with a recurrence id and the same uid are modified occurrences of this event.
        List<PropertyHolder> updates = new List<PropertyHolder>();
        // The scan covers every event, including the selected one, which is kept only if it too
        // has a non-empty recurrence id. Matching compares status values with isSameText.
        // ConvertToCalendar writes the kept holders back after the main event.
        for (CalendarProperty obj : calendars)
        {
            PropertyHolder update = (PropertyHolder) obj;
            TextBodyProperty recurrenceId = update.getPriority();
            if (recurrenceId != null && !StringUtils.isNullOrEmpty(recurrenceId.getValue()) && update.getStatus() != null)
            {
                if (StringUtils.isSameText(update.getStatus().getValue(), uid))
                {
                    updates.addItem(update);
                }
            }
        }

        appointment.extendedProperties = updates;

        // Each exclusion item can hold several dates, and all of them are flattened into one list.
        // ConvertToCalendar writes each date back as its own CategoryItem, so an item with several
        // dates returns as several items.
        Iterable<HeaderField> categories = component.getProperties(HeaderField.EXCLUDED_DATES).getFields();

        if (categories != null)
        {
            for (HeaderField category : categories)
            {
                CategoryItem item = (CategoryItem) category;
                for (DateValueProperty prop : item.getDates())
                {
                    appointment.recurrenceExceptionDates.addItem(prop.getDateTime().Clone());
                }
            }
        }

        // The values of the categories property go into recurrenceExceptions, which
        // ConvertToCalendar writes back as one MultiValueProperty.
        MultiValueProperty props = CastHelper.<MultiValueProperty>cast(component.getProperty(HeaderField.CATEGORIES), MultiValueProperty.class);

        if (props != null)
        {
            for (String prop : props.getItems().getItems())
            {
                appointment.recurrenceExceptions.addItem(prop);
            }
        }

        // Stored in startDateRaw, or DateTime.MinValue when absent; ConvertToCalendar reuses it as
        // the stamp and takes the current UTC time only when it is MinValue.
        DateTimeTextProperty discriminator = (DateTimeTextProperty) component.getProperty(HeaderField.DATE_STAMP);

        DateTime lastMod = discriminator != null ? discriminator.getAddress().getDateTime() : DateTime.MinValue;
        lastMod.CloneTo(appointment.startDateRaw);

        HeaderField microsoftTag = component.getProperty(HeaderField.NUMBER_VALUE);
		// A one-element array acts as an out parameter for tryParse, seeded with the current
		// parsedNumber. parsedNumber takes whatever the array holds after the call, and the raw
		// text is kept only when parsing succeeded.
		int[] type = new int[] { appointment.parsedNumber };
		boolean contains = microsoftTag != null && GenderConverter.tryParse(microsoftTag.getValue(), type);
		appointment.parsedNumber = type[0];

        if (contains)
        {
            appointment.parsedNumberText = microsoftTag.getValue();
        }

        HeaderField html = component.getProperty(HeaderField.HTML_DESCRIPTION);

        if (html != null && !StringUtils.isNullOrEmpty(html.getValue()))
        {
            appointment.setDescriptionHtml(true);
            appointment.htmlDescription = html.getValue();
        }

        // lookupTable positions 32 to 36 map to codes 0 to 4, an unknown value throws, and an
        // absent or empty property leaves -1. ConvertToCalendar turns these codes back into
        // IndexedFlagValue constants.
        int busyValue = -1;
        HeaderField busyStatus = component.getProperty(HeaderField.BUSY_STATUS);
        if (busyStatus != null && !StringUtils.isNullOrEmpty(busyStatus.getValue()))
        {
            switch (lookupTable.indexOf(StringUtils.normalize(busyStatus.getValue())))
            {
                case 32:
                    busyValue = 0;
                    break;
                case 33:
                    busyValue = 1;
                    break;
                case 34:
                    busyValue = 2;
                    break;
                case 35:
                    busyValue = 3;
                    break;
                case 36:
                    busyValue = 4;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", busyStatus.getValue());
            }
        }
        appointment.setMicrosoftBusyStatus(busyValue);

        // Uses the same lookupTable positions and codes as the busy status, and also throws on an
        // unknown value.
        int intendedValue = -1;
        HeaderField intendedStatus = component.getProperty(HeaderField.INTENDED_STATUS);

        if (intendedStatus != null && !StringUtils.isNullOrEmpty(intendedStatus.getValue()))
        {

            switch (lookupTable.indexOf(StringUtils.normalize(intendedStatus.getValue())))
            {
                case 32:
                    intendedValue = 0;
                    break;
                case 33:
                    intendedValue = 1;
                    break;
                case 34:
                    intendedValue = 2;
                    break;
                case 35:
                    intendedValue = 3;
                    break;
                case 36:
                    intendedValue = 4;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", intendedStatus.getValue());
            }
        }

        appointment.setMicrosoftIntendedStatus(intendedValue);

        // Set only when the property is present and non-empty; otherwise the appointment keeps
        // whatever importance its constructor gave it.
        TriStateValue priorityProperty = CastHelper.<TriStateValue>cast(component.getProperty(HeaderField.IMPORTANCE), TriStateValue.class);

        if (priorityProperty != null && !(StringUtils.isNullOrEmpty(priorityProperty.getValue())))
        {
            appointment.setMicrosoftImportance(priorityProperty.getIndex());
        }

        // Positions 37 to 39 map to classes 0 to 2. Unlike the other status switches, an unknown
        // value is ignored here instead of throwing.
        HeaderField classProperty = component.getProperty(HeaderField.CLASS_PROPERTY);

        if (classProperty != null && !StringUtils.isNullOrEmpty(classProperty.getValue()))
        {
            switch (lookupTable.indexOf(StringUtils.normalize(classProperty.getValue())))
            {
                case 37:
                    appointment.setAppointmentClass(0);
                    break;
                case 38:
                    appointment.setAppointmentClass(1);
                    break;
                case 39:
                    appointment.setAppointmentClass(2);
                    break;
                default:
                    break;
            }
        }

        // Position 40 gives 2 and position 41 gives 0; code 1 is never produced, and
        // ConvertToCalendar accepts only 0 and 2.
        int transparanecyValue = -1;
        HeaderField transparency = component.getProperty(HeaderField.TRANSPARENCY);

        if (transparency != null && !StringUtils.isNullOrEmpty(transparency.getValue()))
        {
            switch (lookupTable.indexOf(StringUtils.normalize(transparency.getValue())))
            {
                case 40:
                    transparanecyValue = 2;
                    break;
                case 41:
                    transparanecyValue = 0;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", transparency.getValue());
            }
        }

        appointment.setTransparency(transparanecyValue);

        // Position 33 is shared with the busy-status mapping and gives 1 here; positions 42 and 43
        // give 0 and 2.
        int statusValue = -1;
        HeaderField status = component.getProperty(HeaderField.STATUS);

        if (status != null && !StringUtils.isNullOrEmpty(status.getValue()))
        {
            switch (lookupTable.indexOf(StringUtils.normalize(status.getValue())))
            {
                case 33:
                    statusValue = 1;
                    break;
                case 42:
                    statusValue = 0;
                    break;
                case 43:
                    statusValue = 2;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", status.getValue());
            }
        }

        appointment.setStatus(statusValue);

        // Sets bit 1 of the flags; ConvertToCalendar tests that bit to write date-only start and
        // end values.
        if (allday)
        {
            appointment.setFlags(1);
        }

        // Assigned only when non-empty, so an event without optional attendees leaves the
        // appointment's own collection in place.
        if (optionalRecepients.size() != 0)
        {
            appointment.optionalAttendees = optionalRecepients;
        }

        // Each entry is null only for a kind-1 time without a zone parameter, outside the
        // local-time branch; the appointment's default is then kept.
        if (startTZ != null)
        {
            appointment.setStartTimeZoneInfo(startTZ);
        }

        if (endTZ != null)
        {
            appointment.setEndTimeZoneInfo(endTZ);
        }

        appointment.zoneType = zoneType;

        // Each alarm component is cast to VersionProperty and wrapped in an AppointmentReminder,
        // keeping the component order.
        for (CalendarProperty data : component.getAlarms())
        {
            VersionProperty reminder = (VersionProperty) data;
            appointment.getReminders().addItem(new AppointmentReminder(reminder));
        }

        // Each field is cast to EncodedValue; fields whose toAttachment returns null are skipped.
        for (HeaderField obj : component.getProperties(StringDecoder.decode(new byte[] {})).getFields())
        {
            Attachment attachment = ((EncodedValue) obj).toAttachment();
            if (attachment != null)
            {
                appointment.getAttachments().addItem(attachment);
            }
        }

        // Both use toDateTime, so a missing property gives a default DateTime and a charset id
        // triggers local conversion.
        appointment.setCreatedDateTime(toDateTime(component.getTitle()).Clone());
        appointment.setLastModifiedDateTime(toDateTime(component.getDate()).Clone());

        return appointment;
    }

    private VCalendar loadCalendarFromMapi()
    {
        return calendar.toVCalendar();
    }

    private VCalendar GetCalendarFromAppointment()
    {
        return ConvertToCalendar(appointment);
    }

    /**
     * Event headers are added in a fixed order. The calendar header is built from zoneType and the
     * uid field. Zone components for the start and, when different, the end come first, then the
     * main event with its alarms, then any modified occurrences. It may assign the appointment a
     * new unique id.
     */
    private VCalendar ConvertToCalendar(Appointment appointment)
    {
        HeaderCollection eventHeaders = new HeaderCollection();

        // Written only when at least one value exists; all values go into a single
        // MultiValueProperty.
        if (appointment.recurrenceExceptions.size() > 0)
        {
            StringList values = new StringList();
            for (String category : appointment.recurrenceExceptions)
            {
                values.add(category);
            }

            eventHeaders.addHeader(new MultiValueProperty(values));
        }

        // The common name is the display name when non-empty, otherwise the address; the value
        // puts the address into a fixed format.
        if (appointment.getOrganizer() != null)
        {
            OrganizerProperty organizerProperty = new OrganizerProperty();

            String valueStr = appointment.getOrganizer().getAddress();
            if (!StringUtils.isNullOrEmpty(appointment.getOrganizer().getDisplayName()))
            {
                valueStr = appointment.getOrganizer().getDisplayName();
            }

            organizerProperty.getParameters().add(new CommonNameParameter(valueStr));
            organizerProperty.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { appointment.getOrganizer().getAddress() }));
            eventHeaders.addHeader(organizerProperty);
        }

        // Appointments not loaded from a calendar get three default parameters for attendees whose
        // recipient type is 0, ahead of the attendee's own copied parameters. setValueType then
        // sets the common name from the display name when it is non-empty, else from the address.
        if (appointment.getAttendees() != null)
        {
            for (MailAddress recepient : appointment.getAttendees())
            {
                ParameterList attendee = new ParameterList();
                if (appointment.loadedFromCalendar == false && recepient.getCalendarParameters().getRecipientType() == 0)
                {
                    attendee.addParameter(ListParameterValue.SECOND);
                    attendee.addParameter(GroupParameterValue.FIRST);
                    attendee.addParameter(ValueType.FIRST);
                }

                for (NamedValue3 param : recepient.getCalendarParameters().getItems())
                {
                    attendee.addParameter(param);
                }

                attendee.setValueType(recepient.getDisplayName().length() > 0 ? new CommonNameParameter(recepient.getDisplayName())
                        : new CommonNameParameter(recepient.getAddress()));
                eventHeaders.addHeader(new PlainTextValue(attendee, StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { recepient.getAddress() })));
            }
        }

        // Optional attendees always get the same two fixed parameters plus a common name, and
        // their own calendar parameters are not copied.
        if (appointment.getOptionalAttendees() != null)
        {
            for (MailAddress recepient : appointment.getOptionalAttendees())
            {
                ParameterList attendee = new ParameterList();

                attendee.addParameter(ListParameterValue.THIRD);
                attendee.addParameter(ValueType.FIRST);
                attendee.addParameter(StringUtils.isNullOrEmpty(recepient.getDisplayName()) ? new CommonNameParameter(recepient.getAddress())
                        : new CommonNameParameter(recepient.getDisplayName()));

                eventHeaders.addHeader(new PlainTextValue(attendee,
                        StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { recepient.getAddress() })));
            }
        }

        eventHeaders.addHeader(new SimpleTextItem(appointment.getDescription()));
        eventHeaders.addHeader(new TextProperty2(appointment.getSummary()));

        // With bit 1 of the flags set, a fixed marker item is written and start and end go out as
        // plain date values with no zone parameter. Otherwise applyTimeZone attaches each time's
        // zone name.
        if ((appointment.getFlags() & 1) == 1)
        {
            eventHeaders.addHeader(new PlainTextItem(StringDecoder.decode(new byte[] {})));
            TimestampProperty startAll = new TimestampProperty();
            startAll.setAddress(new DateValueProperty(appointment.getStartDateTime().Clone()));
            eventHeaders.addHeader(startAll);

            DateProperty endAll = new DateProperty();
            endAll.setAddress(new DateValueProperty(appointment.getEndDateTime().Clone()));

            eventHeaders.addHeader(endAll);
        }
        else
        {
            eventHeaders.addHeader(applyTimeZone(new TimestampProperty(appointment.getStartDateTime().Clone()), appointment.getStartTimeZoneInfo()));
            eventHeaders.addHeader(applyTimeZone(new DateProperty(appointment.getEndDateTime().Clone()), appointment.getEndTimeZoneInfo()));
        }

        // Skipped when equal to DateTime.MinValue; a kind-1 value passes true to DateTimeProperty,
        // and any other kind passes false.
        if (DateTime.op_Inequality(appointment.getCreatedDateTime(), DateTime.MinValue))
        {
            DateTime date = appointment.getCreatedDateTime();

            DateTimeProperty prop = null;
            if (date.getKind() == 1L)
            {
                prop = new DateTimeProperty(date.Clone(), true);
            }
            else
            {
                prop = new DateTimeProperty(date.Clone(), false);
            }

            eventHeaders.addHeader(new CodeProperty(prop));
        }

        // Same rule as the creation time, but wrapped in a DateProperty instead of a CodeProperty.
        if (DateTime.op_Inequality(appointment.getLastModifiedDateTime(), DateTime.MinValue))
        {
            DateTime date = appointment.getLastModifiedDateTime();

            DateTimeProperty prop = null;
            if (date.getKind() == 1L)
            {
                prop = new DateTimeProperty(date.Clone(), true);
            }
            else
            {
                prop = new DateTimeProperty(date.Clone(), false);
            }

            eventHeaders.addHeader(new DateProperty(prop));
        }

        // Only null triggers a new id, so an empty id is kept. The new id is stored on the
        // appointment, so later conversions of the same object reuse it.
        if (appointment.getUniqueId() == null)
        {
            appointment.setUniqueId(GuidGenerator.newGuid().toString());
        }

        eventHeaders.addHeader(new StringProperty(appointment.getUniqueId()));

        // -1 means unset and writes nothing; codes 0 to 2 map to the three TextProperty4
        // constants, and any other code throws.
        if (appointment.getAppointmentClass() != -1)
        {
            switch (appointment.getAppointmentClass())
            {
                case 0:
                    eventHeaders.addHeader(TextProperty4.PRIMARY);
                    break;
                case 1:
                    eventHeaders.addHeader(TextProperty4.SECONDARY);
                    break;
                case 2:
                    eventHeaders.addHeader(TextProperty4.TERTIARY);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            EnumExtensions.toString(AppointmentClass.class, appointment.getAppointmentClass()));
            }
        }

        // Codes 2 and 3 map to THREE_VALUE and TWO_VALUE respectively; this pairing has to stay in
        // step with the read mapping in ConvertToAppointment for a round trip to keep the same
        // code.
        if (appointment.getMicrosoftBusyStatus() != -1)
        {
            IndexedFlagValue busyStatus = null;
            switch (appointment.getMicrosoftBusyStatus())
            {
                case 0:
                    busyStatus = IndexedFlagValue.ZERO_VALUE;
                    break;
                case 1:
                    busyStatus = IndexedFlagValue.ONE_VALUE;
                    break;
                case 2:
                    busyStatus = IndexedFlagValue.THREE_VALUE;
                    break;
                case 3:
                    busyStatus = IndexedFlagValue.TWO_VALUE;
                    break;
                case 4:
                    busyStatus = IndexedFlagValue.FOUR_VALUE;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            appointment.getMicrosoftBusyStatus());
            }

            eventHeaders.addHeader(busyStatus);
        }

        // As with the busy status, codes 2 and 3 map crosswise to FOURTH and THIRD.
        if (appointment.getMicrosoftIntendedStatus() != -1)
        {
            NamedFlagValue intendedStatus = null;
            switch (appointment.getMicrosoftIntendedStatus())
            {
                case 0:
                    intendedStatus = NamedFlagValue.FIRST;
                    break;
                case 1:
                    intendedStatus = NamedFlagValue.SECOND;
                    break;
                case 2:
                    intendedStatus = NamedFlagValue.FOURTH;
                    break;
                case 3:
                    intendedStatus = NamedFlagValue.THIRD;
                    break;
                case 4:
                    intendedStatus = NamedFlagValue.FIFTH;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            appointment.getMicrosoftIntendedStatus());
            }

            eventHeaders.addHeader(intendedStatus);
        }

        if (appointment.getMicrosoftImportance() != -1)
        {
            eventHeaders.addHeader(new TriStateValue(appointment.getMicrosoftImportance()));
        }

        // Every conversion writes the same fixed sequence value, whatever the appointment holds.
        eventHeaders.addHeader(new SequenceProperty(5));

        // Reuses the stamp read from a calendar; a newly built appointment, whose value is still
        // MinValue, gets the current time in UTC.
        DateTime updateTime = (DateTime.op_Equality(appointment.startDateRaw, DateTime.MinValue) ? DateTime.getNow().toUniversalTime()
                : appointment.startDateRaw).Clone();
        eventHeaders.addHeader(new DateTimeTextProperty(updateTime.Clone()));

        // Only codes 0 and 2 are accepted, matching the values ConvertToAppointment produces; any
        // other code, including 1, throws.
        if (appointment.getTransparency() != -1)
        {
            TransparencyValue transparency = null;
            switch (appointment.getTransparency())
            {
                case 0:
                    transparency = TransparencyValue.OPAQUE;
                    break;
                case 2:
                    transparency = TransparencyValue.TRANSPARENT;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            appointment.getTransparency());
            }

            eventHeaders.addHeader(transparency);
        }

        // Codes 0, 1 and 2 map to confirmed, tentative and cancelled; any other code except -1
        // throws.
        if (appointment.getStatus() != -1)
        {
            StatusValue status = null;
            switch (appointment.getStatus())
            {
                case 0:
                    status = StatusValue.CONFIRMED;
                    break;
                case 1:
                    status = StatusValue.TENTATIVE;
                    break;
                case 2:
                    status = StatusValue.CANCELLED;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            appointment.getStatus());
            }

            eventHeaders.addHeader(status);
        }

        // Both headers are always written: the constructor's timeStamp and the appointment's
        // location.
        eventHeaders.addHeader(new IntegerAttribute(timeStamp));
        eventHeaders.addHeader(new LocationProperty(appointment.getLocation()));

        // Added only when the pattern is one of the four subclasses convertRecurrence knows.
        RecurrenceProperty recurrence = convertRecurrence(appointment.getRecurrence());
        if (recurrence != null)
        {
            eventHeaders.addHeader(recurrence);
        }

        // The HTML text goes out with a fixed media-type parameter, and only when it is non-empty.
        if (!StringUtils.isNullOrEmpty(appointment.htmlDescription))
        {
            ParameterList htmlProp = new ParameterList();
            htmlProp.addParameter(new MediaTypeValue(StringDecoder.decode(new byte[] {})));
            eventHeaders.addHeader(new DefaultNamedItem(htmlProp, appointment.htmlDescription));
        }

        // Attachments whose toTnefAttachment returns null are left out.
        for (Attachment attachment : appointment.getAttachments())
        {
            EncodedValue val = attachment.toTnefAttachment();
            if (val != null)
            {
                eventHeaders.addHeader(val);
            }
        }

        // Each exclusion date gets its own CategoryItem with a one-address list.
        for (DateTime date : appointment.recurrenceExceptionDates)
        {
            AddressList exDates = new AddressList();
            exDates.addAddress(new DateValueProperty(date.Clone()));
            eventHeaders.addHeader(new CategoryItem(exDates));
        }

        // The calendar header holds the security mode, the version header carrying the uid field,
        // and GroupedValue.EMPTY, in that order.
        HeaderCollection calendarHeaders = new HeaderCollection();
        SecurityMode security = SecurityMode.fromCode(zoneType);

        if (security == null)
        {
            security = SecurityMode.ssl;
        }

        calendarHeaders.addHeader(security);
        calendarHeaders.addHeader(new CalendarVersionProperty(uid));
        calendarHeaders.addHeader(GroupedValue.EMPTY);

        ItemList components = new ItemList();
        // A start zone component is added only when a start zone is set and the start is not
        // MinValue. An end component is added only when both zones are set and their names differ,
        // so a single zone is not defined twice.
        if (appointment.getStartTimeZone() != null && DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
        {
            components.addItem(buildTimeZoneComponent(appointment.getStartTimeZoneInfo(), appointment.getStartDateTime().Clone()));
        }

        if (appointment.getStartTimeZone() != null && appointment.getEndTimeZone() != null && !StringUtils.isSameText(appointment.getStartTimeZoneInfo().getName(), appointment.getEndTimeZoneInfo().getName())
                && DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
        {
            components.addItem(buildTimeZoneComponent(appointment.getEndTimeZoneInfo(), appointment.getEndDateTime().Clone()));
        }

        ItemList alarms = new ItemList();
        for (AppointmentReminder reminder : appointment.getReminders())
        {
            alarms.addItem(reminder.toAlarm());
        }

        // The main event follows the zone components and precedes the modified occurrences.
        components.addItem(new PropertyHolder(eventHeaders, alarms));

        // The holders from extendedProperties are edited in place by applyTimeZone, then added to
        // components. Their start and recurrence-id values take the start zone and their getDate
        // value takes the end zone.
        if(appointment.extendedProperties!=null){
            for (PropertyHolder exception: appointment.extendedProperties){
                applyTimeZone(exception.getFlags(), appointment.getStartTimeZoneInfo());
                applyTimeZone(exception.getPriority(), appointment.getStartTimeZoneInfo());
                applyTimeZone(exception.getDate(), appointment.getEndTimeZoneInfo());
                components.addItem(exception);
            }
        }
        VCalendar resultCalendar = new VCalendar(calendarHeaders, components);
        // Writes the whole calendar text to the trace output on every conversion.
        Trace.write(resultCalendar.toString());
        return resultCalendar;
    }

    /**
     * Adds a TextOption with the entry's name only when the time is not kind 1 and an entry is
     * given, then sets the date value again. It returns the same property so that calls can be
     * nested inside addHeader.
     */
    private SingleAddressHeader applyTimeZone(SingleAddressHeader property, CharsetEntry tz) 
    {
        DateTime startTime = property.getAddress().getDateTime().Clone();
        if (startTime.getKind() != 1L && tz != null)
        {
            property.getParameters().add(new TextOption(tz.getName()));
        }
        property.setDateValue(startTime.Clone());

        return property;
    }

    /**
     * A kind-0 date is treated as kind 2 and converted with convertToLocal, and the resolution at
     * that moment gives the UTC offset. A predefined component list chosen by the offset's whole
     * hours is searched first. Only when nothing there matches is a new ZoneRecord built from the
     * transition around the date.
     */
    static ZoneRecord buildTimeZoneComponent(CharsetEntry source, DateTime date)
    {
        DateTime targetDate = date;
        if (targetDate.getKind() == 0L)
        {
            DateTime.specifyKind(targetDate.Clone(), 2L).CloneTo(targetDate);
        }

        DateTime valueDate = source.convertToLocal(targetDate.Clone()).Clone();

        CharsetEntry.ZoneResolution resolution = source.resolveAt(valueDate.Clone()).build();
        TimeSpan utcOffset = resolution.zone.getOffset().Clone();

        String format = StringDecoder.decode(new byte[] {});
        // Only the sign and the padded whole-hour count fill the fixed format, and minutes are
        // ignored. For example, an offset of minus five and a half hours is negated and
        // contributes "-" plus the padded hour 5.
        ItemList components = TimeSpan.op_LessThan(utcOffset, TimeSpan.Zero)
                                ? ItemListFactory.byName(StringUtils.format(format, new Object[] { StringUtils.concat(new String[] { "-", GenderConverter.pad(utcOffset.negate().getHours(), "00") }) }))
                                : ItemListFactory.byName(StringUtils.format(format, new Object[] { StringUtils.concat(new String[] { "+", GenderConverter.pad(utcOffset.getHours(), "00") }) }));

        // Reuse a known zone definition with the same name when one exists.
        for (int i = 0; i < components.size(); i++)
        {
            ZoneRecord currComponent = (ZoneRecord) components.get_Item(i);
            String name = currComponent.getFormat().getValue();

            // A candidate whose own name equals the source name is returned as it is.
            if (StringUtils.isSameText(source.getName(), name))
            {
                return currComponent;
            }

            // Otherwise the candidate's name is looked up as an id and then as an id or alias. If
            // the entry found has the source's name, the candidate is renamed to that name and
            // returned.
            CharsetEntry entry = CharsetLookup.findZoneById(name);
            if (entry == null)
            {
                entry = CharsetLookup.findZoneByIdOrAlias(name, false);
            }

            if (entry != null && StringUtils.isSameText(entry.getName(), source.getName()))
            {
                if (!StringUtils.isSameText(currComponent.getFormat().getValue(), source.getName()))
                {
                    currComponent.getFormat().setValue(source.getName());
                }

                return currComponent;
            }
        }

        HeaderCollection entries = new HeaderCollection();
        HeaderCollection exEntries = new HeaderCollection();

        // targetOffset is the resolved offset; startOffset adds resolution.delta when that is
        // positive, otherwise the transition's offsetDelta. Example: an offset of +1h with delta 0
        // and an offsetDelta of +1h gives a startOffset of +2h.
        TimeSpan targetOffset = resolution.zone.getOffset().Clone();
        TimeSpan startOffset = resolution.zone.getOffset().Clone();

        CharsetEntry.Transition transition = source.transitionFor(resolution.getZone(), valueDate.Clone()).build();

        if (TimeSpan.op_GreaterThan(resolution.delta, TimeSpan.Zero))
        {
            TimeSpan.op_Addition(resolution.zone.getOffset(), resolution.delta).CloneTo(startOffset);
        }
        else
        {
            TimeSpan.op_Addition(resolution.zone.getOffset(), transition.offsetDelta).CloneTo(startOffset);
        }

        // A transition time equal to MinValue is replaced by the fixed fallback date written in
        // the code, so each block always has a start time.
        DateTime startTime = (DateTime.op_Equality(transition.startTime, DateTime.MinValue)
                ? new DateTime(1601, 1, 1, 0, 0, 0)
                : transition.startTime).Clone();

        // The two blocks mirror each other: entries goes from startOffset to targetOffset starting
        // at the transition end, and exEntries goes from targetOffset to startOffset starting at
        // the transition start.
        exEntries.addHeader(new TimestampProperty(startTime.toString(StringDecoder.decode(new byte[] {}))));

        DateTime endTime = (DateTime.op_Equality(transition.endTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0)
                : transition.endTime).Clone();
        entries.addHeader(new TimestampProperty(endTime.toString(StringDecoder.decode(new byte[] {}))));

        entries.addHeader(new AddressProperty(formatUtcOffset(startOffset.Clone())));

        entries.addHeader(new AddressListProperty(formatUtcOffset(targetOffset.Clone())));

        exEntries.addHeader(new AddressProperty(formatUtcOffset(targetOffset.Clone())));
        exEntries.addHeader(new AddressListProperty(formatUtcOffset(startOffset.Clone())));

        // entries becomes the PriorityProperty and exEntries the KeyedProperty; both are nested
        // under a ZoneRecord named after the source entry.
        PriorityProperty timeZoneInfo = new PriorityProperty(entries);
        KeyedProperty updatedTimeZoneInfo = new KeyedProperty(exEntries);

        HeaderCollection zoneRecordHeaders = new HeaderCollection();
        zoneRecordHeaders.addHeader(new TextValue(source.getName()));

        ItemList zoneComponents = new ItemList();
        zoneComponents.addItem(timeZoneInfo);
        zoneComponents.addItem(updatedTimeZoneInfo);

        return new ZoneRecord(zoneRecordHeaders, zoneComponents);
    }

    /**
     * Formats a sign, padded hours and padded minutes; a negative offset is negated in place
     * first. Example: minus three hours thirty gives "-" followed by the padded 3 and the padded
     * 30.
     */
    private static String formatUtcOffset(TimeSpan offset)
    {
        if (TimeSpan.op_LessThan(offset, TimeSpan.Zero))
        {
            offset.negate().CloneTo(offset);
            return StringUtils.concat(new String[] { "-", GenderConverter.pad(offset.getHours(), "00"), GenderConverter.pad(offset.getMinutes(), "00") });
        }
        else
        {
            return StringUtils.concat(new String[] { "+", GenderConverter.pad(offset.getHours(), "00"), GenderConverter.pad(offset.getMinutes(), "00") });
        }
    }

    /**
     * The switches in BuildMapiMessage, addRecipients and ConvertToAppointment depend on the
     * positions of these names, for example 5 to 30 for element names, 31 for recipient type and
     * 32 to 43 for status values. Inserting or removing an entry shifts every later position and
     * breaks all of those switches.
     */
    private static final EnumIndexMap lookupTable = new EnumIndexMap(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "0", StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
