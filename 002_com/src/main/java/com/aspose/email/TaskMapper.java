/*
 * Converts task data between a Task, a VCalendar container, a TNEF element with its raw bytes, a
 * MapiTask and a MapiMessage. The constructor chosen sets sourceKind: 0 for a Task, 4 for a
 * container and 5 for a TNEF element. Each to* method switches on that value and either converts,
 * returns a held object or throws. The static propertyNames table is shared by buildMessage and
 * mapStatus, which match names by their fixed index in it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

class TaskMapper
{

    protected Task task;

    protected VCalendar container;

    protected MapiTask mapiTask;

    /**
     * Picks the branch in toContainer, toMapiTask and toMapiMessage; only the constructors set it,
     * so it never changes after construction.
     */
    protected int sourceKind;

    protected String text;

    /**
     * Used only when sourceKind is 5; buildMessage reads the values of this element's children out
     * of rawData.
     */
    protected HtmlElement tnefProperty = null;

    protected byte[] rawData = null;

    /**
     * Kind 5: buildMessage needs both arguments to be non-null, or it returns null.
     */
    public TaskMapper(HtmlElement tnefProperty, byte[] rawData)
    {
        sourceKind = 5;
        this.tnefProperty = tnefProperty;
        this.rawData = rawData;
    }

    /** 
     Initializes a new instance of the TaskMapper class.
     
     @param aTask The task.
    */
    public TaskMapper(Task aTask)
    {
        sourceKind = 0;
        task = aTask;
    }

    /** 
     Initializes a new instance of the TaskMapper class.
     
     @param container The container.
    */
    public TaskMapper(VCalendar container)
    {
        sourceKind = 4;
        this.container = container;
    }

    /** 
     Initializes a new instance of the TaskMapper class.
    */
    public TaskMapper()
    {
    }

    /** 
     Converts this instance to the container.
     
     @param securityMode The security mode of mapping the data.
     @return Converted container.
    */
    VCalendar toContainer(SecurityMode securityMode)
    {
        // Kind 0 builds a new container from the task and kind 4 returns the held container. Kinds
        // 1 and 2 throw NotImplementedException, and kind 3 goes to toContainerUnsupported.
        switch (sourceKind)
        {
            case 0:
                return convertTaskToContainer(task, securityMode);
            case 1:
            case 2:
                throw new com.aspose.email.system.exceptions.NotImplementedException();
            case 3:
                return toContainerUnsupported(securityMode);
            case 4:
                return this.container;
            // Kind 5 has no container form, so it lands here with any other value.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
        }
    }

    /** 
     Converts this instance to the Mapi task.
     
     @return Converted Mapi task.
    */
    MapiTask toMapiTask()
    {
        // Kind 0 converts the held Task, kind 3 returns the mapiTask field and kind 4 reads the
        // container. Kind 5 builds a MapiMessage first and casts its item form to MapiTask.
        switch (sourceKind)
        {
            case 0:
                return convertCurrentTask();
            case 1:
            case 2:
                throw new com.aspose.email.system.exceptions.NotImplementedException();
            case 3:
                return mapiTask;
            case 4:
                return readMapiTask();
            case 5:
                return (MapiTask) buildMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
        }
    }

    /** 
     Converts this instance to the Mapi message.
     
     @return Converted Mapi message.
    */
    MapiMessage toMapiMessage()
    {
        // Only TNEF input (kind 5) can produce a MapiMessage; every other kind throws.
        switch (sourceKind)
        {
            case 5:
                return buildMessage();
            default:
                throw new com.aspose.email.system.exceptions.NotImplementedException();
        }
    }

    /**
     * Returns null when the element or the raw bytes are null, or when the element's name is not
     * the expected decoded name. Otherwise each recognised child sets one property on a new
     * message.
     */
    private MapiMessage buildMessage()
    {
        MapiMessage msg;

        if (tnefProperty != null && rawData != null)
        {
            String name = tnefProperty.getName();

            if (StringDecoder.decode(new byte[]{}).equals(name))
            {
                msg = new MapiMessage(1);
                msg.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

                // Holds the parsed priority, which is boxed and stored under PRIORITY.
                int i = 0;
                for (HtmlElement tag : tnefProperty.getChildren())
                {
                    // The child's name is looked up in propertyNames. Positions 2 to 6 and 8 to 10
                    // set date, subject, body or priority values; names at any other position are
                    // ignored.
                    switch (propertyNames.indexOf(tag.getName()))
                    {
                        case 2:
                            DateTime date = tag.parseDate(rawData).Clone();
                            msg.setProperty(KnownPropertyList.REMINDER_TIME, date.Clone());
                            break;

                        case 3:
                            date = tag.parseDate(rawData).Clone();
                            msg.setProperty(KnownPropertyList.TASK_DATE_COMPLETED, date.Clone());
                            break;

                        case 4:
                            date = tag.parseDate(rawData).Clone();
                            // Unlike the other dates, the last modification time is set only when
                            // the parsed value is not DateTime.MinValue.
                            if (DateTime.op_Inequality(date, DateTime.MinValue))
                                msg.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
                            break;

                        case 5:
                            String s = tag.getText(rawData);
                            msg.setProperty(KnownPropertyList.TAG_SUBJECT, s);
                            break;

                        case 6:
                            String content = tag.getText(rawData);
                            msg.setBodyContent(content, 1);
                            break;

                        case 8:
                            i = tag.getIntValue(rawData);
                            msg.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(i));
                            break;

                        case 9:
                            date = tag.parseDate(rawData).Clone();
                            msg.setProperty(KnownPropertyList.TASK_DUE_DATE, date.Clone());
                            break;

                        case 10:
                            date = tag.parseDate(rawData).Clone();
                            msg.setProperty(KnownPropertyList.TASK_START_DATE, date.Clone());
                            break;

                        default:
                            break;
                    }
                }
            }
            else
                return null;
        }
        else
            return null;

        return msg;
    }

    /**
     * Sixteen decoded names whose positions are hard-coded elsewhere: 2 to 10 in buildMessage and
     * 12 to 15 in mapStatus. Reordering or inserting entries changes which case matches.
     */
    private static final com.aspose.email.internal.reflect.EnumIndexMap propertyNames
            = new com.aspose.email.internal.reflect.EnumIndexMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /** 
     Converts the incoming task to Mapi Task
     
     @param task incoming task
     @return Returns Mapi Task
    */
    protected final MapiTask convertTask(Task task)
    {
        // Builds the MapiTask from the subject, body, start and due dates; the dates are cloned so
        // the result does not share them with the Task.
        MapiTask mapiTask = new MapiTask(task.getSubject(), task.getBody(), task.getStartDateTime().Clone(),
                task.getDueDateTime().Clone());

        // Percent complete goes through CastHelper with conversion code 13, the same code
        // convertTaskToContainer uses.
        mapiTask.setPercentComplete(com.aspose.email.internal.reflect.CastHelper.convert(Float.valueOf(task.getPercentComplete()),
                13));

        // The organizer fills both the assigner's name and address and the owner's display name.
        if (task.getOrganizer() != null)
        {
            mapiTask.getUsers().getAssigner().setDisplayName(task.getOrganizer().getDisplayName());
            mapiTask.getUsers().getAssigner().setEmailAddress(task.getOrganizer().getAddress());
            mapiTask.getUsers().setOwner(task.getOrganizer().getDisplayName());
        }

        // Each attendee becomes a MAPI_TO recipient with its address and display name.
        if (task.getAttendees() != null)
            for (MailAddress attendee : task.getAttendees())
                mapiTask.getUsers().getAttendees().add(attendee.getAddress(), attendee.getDisplayName(),
                        MapiRecipientType.MAPI_TO);

        if (task.getAttachments() != null)
            for (Attachment attachment : task.getAttachments())
            {
                // Copies the attachment stream in 4096-byte chunks until read returns zero or
                // less. The whole content is then stored as one byte array under the attachment's
                // name.
                byte[] buffer = new byte[4096];
                com.aspose.email.system.io.Stream instream = attachment.getStream();
                com.aspose.email.system.io.MemoryStream outstream = new com.aspose.email.system.io.MemoryStream();
                int num;
                while ((num = instream.read(buffer, 0, buffer.length)) > 0)
                {
                    outstream.write(buffer, 0, num);
                }

                mapiTask.getAttachments().add(attachment.getName(), outstream.toArray());
            }

        return mapiTask;
    }

    /** 
     Converts the task to container.
     
     @param appointment The task.
     @param securityMode The security mode.
     @return The container.
    */
    protected final VCalendar convertTaskToContainer(Task appointment, SecurityMode securityMode)
    {
        // The envelope carries the security mode, using SecurityMode.ssl when none is given, plus
        // a decoded text property and an empty grouped value. The separate container collects the
        // task's fields.
        HeaderCollection envelope = new HeaderCollection();
        envelope.addHeader(securityMode == null ? SecurityMode.ssl : securityMode);

        //add envelope header fields
        String vcalStr = StringDecoder.decode(new byte[]{});
        envelope.addHeader(new EnvelopeTextProperty(vcalStr));
        envelope.addHeader(GroupedValue.EMPTY);

        HeaderCollection container = new HeaderCollection();

        if (appointment.getOrganizer() != null) //organizer
        {
            ParameterList organizerAttributes = new ParameterList();

            // The common name is the organizer's display name when it is non-empty, otherwise the
            // address; the property value is the address formatted through a decoded pattern.
            String cnValue = appointment.getOrganizer().getAddress();
            if (!StringUtils.isNullOrEmpty(appointment.getOrganizer().getDisplayName()))
                cnValue = appointment.getOrganizer().getDisplayName();
            CommonNameParameter attCN = new CommonNameParameter(cnValue);
            organizerAttributes.add(attCN);
            OrganizerProperty header = new OrganizerProperty(organizerAttributes,
                    StringUtils.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{appointment.getOrganizer().getAddress()}));

            container.addHeader(header);
        }

        if (appointment.getAttendees() != null) //attendees
        {
            for (MailAddress att : appointment.getAttendees())
            {
                ParameterList attendeeAttributes = new ParameterList();

                // Each attendee gets the same fixed list parameter, then a common name chosen like
                // the organizer's.
                attendeeAttributes.add(ListParameterValue.SECOND);

                String attCNValue = att.getAddress();
                if (!StringUtils.isNullOrEmpty(att.getDisplayName()))
                    attCNValue = att.getDisplayName();

                CommonNameParameter attCN = new CommonNameParameter(attCNValue);
                attendeeAttributes.add(attCN);

                PlainTextValue header = new PlainTextValue(attendeeAttributes,
                        StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{att.getAddress()}));

                container.addHeader(header);
            }
        }

        // Task content
        ParameterList contentAttributes = new ParameterList();
        BodyProperty content = new BodyProperty(contentAttributes, appointment.getBody());
        container.addHeader(content);
        container.addHeader(new TextProperty2(appointment.getSubject()));

        // Task UID
        if (StringUtils.isNullOrEmpty(appointment.getUniqueId()))
            appointment.setUniqueId(com.aspose.email.internal.util.GuidGenerator.newGuid().toString());
        container.addHeader(new StringProperty(appointment.getUniqueId()));

        // Related to
        if (!StringUtils.isNullOrEmpty(appointment.getRelatedTo()))
        {
            container.addHeader(new RelatedToProperty(appointment.getRelatedTo()));
        }

        container.addHeader(TextProperty4.PRIMARY);

        // Priority
        container.addHeader(new SequenceProperty(appointment.getPriority()));

        // timestamp
        container.addHeader(new DateTimeTextProperty(DateTime.getNow().Clone()));

        // Status
        container.addHeader(StatusProperty.DEFAULT_STATUS);

        // PercentComplete
        container.addHeader(new PercentCompleteProperty(com.aspose.email.internal.reflect.CastHelper.convert(
                Float.valueOf(appointment.getPercentComplete()), 13)));

        // Sequence
        container.addHeader(new IntegerAttribute(appointment.getSequenceId()));

        // Attachments
        for (Attachment attachment : appointment.getAttachments())
        {
            // Attachments for which toTnefAttachment returns null are left out of the container.
            EncodedValue tnefAttachment = attachment.toTnefAttachment();
            if (tnefAttachment != null)
                container.addHeader(tnefAttachment);
        }

        // One local time zone offset is built and shared by the start and due properties below.
        TimeZoneInfo offset = new TimeZoneInfo(CharsetLookup.getLocalTimeZone());

        // Start Date
        if (DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
        {
            // Dates whose kind is not 2 are converted with toLocalTime, so both dates are written
            // in the local zone whose id is added as a parameter. Either date is skipped entirely
            // when it equals DateTime.MinValue.
            DateTime startDate = appointment.getStartDateTime().getKind() != 2L
                    ? appointment.getStartDateTime().toLocalTime()
                    : appointment.getStartDateTime();
            startDate = startDate.Clone();
            TimestampProperty startProperty = new TimestampProperty(offset);
            startProperty.setAddress(new DateValueProperty(startDate.Clone()));
            startProperty.getParameters().add(new TextOption(CharsetLookup.getLocalTimeZone().getId()));
            container.addHeader(startProperty);
        }

        // Due Date
        if (DateTime.op_Inequality(appointment.getDueDateTime(), DateTime.MinValue))
        {
            DateTime endDate = appointment.getDueDateTime().getKind() != 2L
                    ? appointment.getDueDateTime().toLocalTime()
                    : appointment.getDueDateTime();
            endDate = endDate.Clone();
            EnabledProperty endProperty = new EnabledProperty(offset);
            endProperty.setAddress(new DateValueProperty(endDate.Clone()));
            endProperty.getParameters().add(new TextOption(CharsetLookup.getLocalTimeZone().getId()));
            container.addHeader(endProperty);
        }

        // Attendee
        AttendeeProperty att = new AttendeeProperty(container);

        // add item
        ItemList items = new ItemList();
        items.addItem(att);

        return new VCalendar(envelope, items);
    }

    private MapiTask convertCurrentTask()
    {
        return convertTask(task);
    }

    private VCalendar toContainerUnsupported(SecurityMode securityMode)
    {
        throw new com.aspose.email.system.exceptions.NotImplementedException();
    }

    /**
     * Reads the container's primary attendee component into a new MapiTask. Throws
     * InvalidOperationException when that component is absent.
     */
    private MapiTask readMapiTask()
    {
        MapiTask mapiTask = new MapiTask();
        AttendeeProperty primaryAtt = (AttendeeProperty) container.getComponent(CalendarProperty.attendeeName);

        if (primaryAtt == null)
            throw new com.aspose.email.system.exceptions.InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));

        if (primaryAtt.getPercentComplete() != null)
            mapiTask.setPercentComplete(primaryAtt.getPercentComplete().getPercent());

        if (primaryAtt.getEnd() != null && primaryAtt.getEnd().getAddress() != null)
            mapiTask.setEndDateTime(primaryAtt.getEnd().getAddress().getDateTime().Clone());

        // The due date comes from the due property. Failing that, it comes from the duration added
        // to the task's current start date, and only when that start is not MinValue.
        if (primaryAtt.getDue() != null && primaryAtt.getDue().getAddress() != null)
            mapiTask.setDueDateTime(primaryAtt.getDue().getAddress().getDateTime().Clone());
        else if (primaryAtt.getDuration() != null && primaryAtt.getDuration().getUriValue() != null
                && DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue))
            mapiTask.setDueDateTime(primaryAtt.getDuration().getUriValue().addTo(mapiTask.getStartDateTime().Clone()).Clone());

        if (primaryAtt.getStart() != null && primaryAtt.getStart().getAddress() != null)
            mapiTask.setStartDateTime(primaryAtt.getStart().getAddress().getDateTime().Clone());

        // Estimated effort is the minutes from start to end, converted with code 14 and set only
        // when both dates are not MinValue. For example, start 09:00 and end 10:30 give 90.
        if (DateTime.op_Inequality(mapiTask.getEndDateTime(), DateTime.MinValue) && DateTime.op_Inequality(mapiTask.getStartDateTime(), DateTime.MinValue))
            mapiTask.setEstimatedEffort(com.aspose.email.internal.reflect.CastHelper.convert(
                    Double.valueOf(mapiTask.getEndDateTime().subtract(mapiTask.getStartDateTime().Clone()).Clone().getTotalMinutes()),
                    14));

        // Actual effort is the estimate scaled by percent complete, for example 90 × 50 / 100 =
        // 45. This runs even when the estimate was not set above.
        mapiTask.setActualEffort(mapiTask.getEstimatedEffort() * mapiTask.getPercentComplete() / 100);

        if (primaryAtt.getCompleted() != null && primaryAtt.getCompleted().getAddress() != null)
            mapiTask.setDateCompletedTime(primaryAtt.getCompleted().getAddress().getDateTime().Clone());

        // A recurrence is set only when the factory returns pattern bytes for this component.
        byte[] rrule = MapiCalendarRecurrencePatternFactory.buildFromAppointment(primaryAtt, null, null, mapiTask);

        if (rrule != null)
            mapiTask.setRecurrence(MapiCalendarRecurrencePatternFactory.fromBytes(rrule));

        if (primaryAtt.getOrganizer() != null)
        {
            // When the organizer's parameter is found, its value becomes the assigner's display
            // name. The address is the organizer value with a decoded substring removed.
            NamedValue3 cn = primaryAtt.getOrganizer().getParameter("");
            if (cn != null)
                mapiTask.getUsers().getAssigner().setDisplayName(cn.getValue());

            mapiTask.getUsers().getAssigner()
                    .setEmailAddress(StringUtils.replace(primaryAtt.getOrganizer().getValue(), StringDecoder.decode(new byte[]{}), StringUtils.EMPTY));
        }

        Iterable list = primaryAtt.getProperties(HeaderField.ATTENDEE);

        if (list != null)
        {
            // Each attendee field is cast to PlainTextValue. An empty display name falls back to
            // the cleaned address, so the recipient always has a name.
            for (HeaderField f : (Iterable<HeaderField>) list)
            {
                PlainTextValue attendee = (PlainTextValue) f;

                String displayName = StringUtils.EMPTY;
                NamedValue3 cn = attendee.getParameter("");
                if (cn != null)
                    displayName = cn.getValue();

                String address = StringUtils.replace(attendee.getValue(), StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);

                mapiTask.getUsers().getAttendees().add(address, StringUtils.isNullOrEmpty(displayName) ? address : displayName,
                        MapiRecipientType.MAPI_TO);
            }
        }

        if (primaryAtt.getStatus() != null)
            mapiTask.setStatus(mapStatus(primaryAtt.getStatus()));

        // Flags are computed after the status and recurrence are set, because computeFlags reads
        // both.
        mapiTask.setFlags(computeFlags(mapiTask, primaryAtt));

        if (primaryAtt.getSubject() != null)
            mapiTask.setSubject(primaryAtt.getSubject().getValue());

        if (primaryAtt.getDescription() != null)
            mapiTask.setBody(primaryAtt.getDescription().getValue());

        return mapiTask;
    }

    /**
     * Sets bit 1 when the status maps to 2 and bit 8 when a recurrence exists. For example, both
     * together give 1 | 8 = 9.
     */
    private static int computeFlags(MapiTask task, AttendeeProperty primaryAtt)
    {
        int flags = 0;

        if (primaryAtt.getStatus() != null && mapStatus(primaryAtt.getStatus()) == 2)
            flags |= 1;

        if (task.getRecurrence() != null)
            flags |= 8;

        return flags;
    }

    /**
     * Maps the status value through its position in propertyNames: positions 12 to 15 give 1 to 4,
     * and anything else gives 0.
     */
    private static int mapStatus(StatusProperty status)
    {
        switch (propertyNames.indexOf(status.getValue()))
        {
            case 12:
                return 1;
            case 13:
                return 2;
            case 14:
                return 3;
            case 15:
                return 4;
            default:
                return 0;
        }
    }
}
