package com.aspose.email;

import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TimeZoneHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.TimeZone;

/**
 * Represents an Outlook task item.
 *
 */
public class MapiTask extends com.aspose.email.MapiMessageItemBase {
    /**
     * The message class for task messages.
     */
    private static final String messageClass = StringDecoder.decode(new byte[] {});

    /**
     * Actual completion of the task, in percentage.
     */
    private int percentComplete;
    /**
     * The actual effort applied to the task.
     */
    private int actualEffort;
    /**
     * The estimated effort needed for the task.
     */
    private int estimatedEffort;
    /**
     * The date and time the task is due.
     */
    private DateTime dueDate = new DateTime();
    /**
     * The date and time the task starts.
     */
    private DateTime startDate = new DateTime();
    /**
     * The date and time the task is completed.
     */
    private DateTime dateCompleted = new DateTime();
    /**
     * The date and time of last update of the task.
     */
    private DateTime lastUpdate = new DateTime();
    /**
     * The date and time the task ends (DTEND of a VTODO); gives the estimated effort.
     */
    private DateTime endDate = new DateTime();
    /**
     * Recurrence pattern for recurring tasks.
     */
    private MapiCalendarRecurrencePattern recurrence;
    /**
     * Outlook history for the task.
     */
    private int history;
    /**
     * The trusted accounts and explicit users of the task.
     */
    private MapiTaskUsers users;
    /**
     * The completion status of the task.
     */
    private int status;
    /**
     * The mode of the task.
     */
    private int mode;
    /**
     * The state of the task.
     */
    private int state = 1;
    /**
     * The task's acceptance state.
     */
    private int acceptanceState;
    /**
     * A boolean indicating whether the task is associated with a reminder or not.
     */
    private boolean reminderSet;
    /**
     * The date and time at which the reminder for the task should be initiated.
     */
    private DateTime reminderTime = new DateTime();
    /**
     * The file parameter of the task's reminder.
     */
    private String reminderFileParameter;
    /**
     * The Outlook flags for the task.
     */
    private int flags;

    /**
     * Initializes a new instance of the {@link MapiTask} class.
     * 
     */
    public MapiTask()
    {
        setPropertyLong(873267203L, 265849L); // PR_STORE_SUPPORT_MASK
        users = new MapiTaskUsers();
        setsIMapiMessageItemMembers(messageClass, StringUtils.EMPTY, StringUtils.EMPTY);

        if (LicenseManager.isValidated())
        {
            Metered.reportUsage();
        }
    }

    /**
     * Initializes a new instance of the {@link MapiTask} class.
     * 
     */
    public MapiTask(String subject, String body, Date startDate, Date dueDate)
    {
        this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    /**
     * Initializes a new instance of the {@link MapiTask} class.
     * 
     */
    MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
    {
        this();
        setSubject(subject);
        setBody(body);
        startDate.CloneTo(this.startDate);
        dueDate.CloneTo(this.dueDate);
    }

    /**
     * Initializes a new instance of the {@link MapiTask} class.
     * 
     */
    MapiTask(MapiMessage msg)
    {
        super(msg == null ? null : msg.getProperties());

        Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

        // check the message class
        if (!StringUtils.startsWith(msg.getMessageClass(), messageClass, (short)5) && !StringUtils.equals(msg.getMessageClass(), messageClass, (short)5))
        {
            String errorMessage = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { messageClass });
            throw new ArgumentException(errorMessage, StringDecoder.decode(new byte[] {}));
        }
        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        byte[] bs = msg.tryGetPropertyData(msg.getNamedPropertyTag(33026));
        setPercentComplete(bs != null ? (int)(BitConverter.toDouble(bs, 0) * 100) : 0);

        int[] actualEffortValue = new int[] { actualEffort };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33040), actualEffortValue);
        actualEffort = actualEffortValue[0];

        int[] estimatedEffortValue = new int[] { estimatedEffort };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33041), estimatedEffortValue);
        estimatedEffort = estimatedEffortValue[0];

        DateTime[] dueDateValue = new DateTime[] { dueDate };
        msg.tryGetDateTime(msg.getNamedPropertyTag(33029), dueDateValue);
        dueDateValue[0].CloneTo(dueDate);

        DateTime[] startDateValue = new DateTime[] { startDate };
        msg.tryGetDateTime(msg.getNamedPropertyTag(33028), startDateValue);
        startDateValue[0].CloneTo(startDate);

        DateTime[] dateCompletedValue = new DateTime[] { dateCompleted };
        msg.tryGetDateTime(msg.getNamedPropertyTag(33039), dateCompletedValue);
        dateCompletedValue[0].CloneTo(dateCompleted);

        DateTime[] lastUpdateValue = new DateTime[] { lastUpdate };
        msg.tryGetDateTime(msg.getNamedPropertyTag(33045), lastUpdateValue);
        lastUpdateValue[0].CloneTo(lastUpdate);

        byte[] bs1 = msg.tryGetPropertyData(msg.getNamedPropertyTag(33046));
        if (bs1 != null)
        {
            recurrence = MapiCalendarRecurrencePatternFactory.fromBytes(bs1);
        }

        int[] historyValue = new int[] { history };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33050), historyValue);
        history = historyValue[0];

        users = new MapiTaskUsers(msg);

        int[] statusValue = new int[] { status };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33025), statusValue);
        status = statusValue[0];

        int[] modeValue = new int[] { mode };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(34072), modeValue);
        mode = modeValue[0];

        int[] stateValue = new int[] { state };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33043), stateValue);
        state = stateValue[0];

        int[] acceptanceValue = new int[] { acceptanceState };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33066), acceptanceValue);
        acceptanceState = acceptanceValue[0];

        Boolean propertyBoolean = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
        if (propertyBoolean == null)
        {
            propertyBoolean = false;
        }
        reminderSet = propertyBoolean;

        DateTime[] reminderTimeValue = new DateTime[] { reminderTime };
        msg.tryGetDateTime(msg.getNamedPropertyTag(34050), reminderTimeValue);
        reminderTimeValue[0].CloneTo(reminderTime);

        String[] reminderFileValue = new String[] { reminderFileParameter };
        msg.tryGetPropertyString(msg.getNamedPropertyTag(34079), reminderFileValue);
        reminderFileParameter = reminderFileValue[0];

        flags = readFlags(msg);

        for (com.aspose.email.MapiAttachment att : msg.getAttachments())
            {
                attachments.add(att.copy());
            }

        setItemId(msg.getItemId());
    }

    /**
     * Gets an actual completion of the task, in percentage.
     * 
     * @return The percent complete.
     */
    public final int getPercentComplete() {
        return percentComplete;
    }

    /**
     * Sets an actual completion of the task, in percentage.
     * 
     * @param value The percent complete.
     */
    public final void setPercentComplete(int value) {
        if (value < 0 || value > 100)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (value == 100)
        {
            setStatus(2);
        }
        percentComplete = value;
    }

    /**
     * Gets the actual effort applied to the task.
     * 
     * @return The actual effort.
     */
    public final int getActualEffort() {
        return actualEffort;
    }

    /**
     * Sets the actual effort applied to the task.
     * 
     * @param value The actual effort.
     */
    public final void setActualEffort(int value) {
        if (value < 0 || value >= 1525252319)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        actualEffort = value;
    }

    /**
     * Gets the estimated effort needed for the task.
     * 
     * @return The estimated effort.
     */
    public final int getEstimatedEffort() {
        return estimatedEffort;
    }

    /**
     * Sets the estimated effort needed for the task.
     * 
     * @param value The estimated effort.
     */
    public final void setEstimatedEffort(int value) {
        if (value < 0 || value >= 1525252319)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        estimatedEffort = value;
    }

    /**
     * Gets the date and time the task is due.
     * 
     * @return The due date.
     */
    public final Date getDueDate() {
        return JavaDateConverter.toJavaDate(getDueDateTime());
    }

    DateTime getDueDateTime()
    {
        return dueDate;
    }

    /**
     * Sets the date and time the task is due.
     * 
     * @param value The due date.
     */
    public final void setDueDate(Date value) {
        setDueDateTime(DateTime.fromJava(value));
    }

    void setDueDateTime(DateTime value)
    {
        value.CloneTo(dueDate);
    }

    /**
     * Gets the date and time the task starts.
     * 
     * @return The start date.
     */
    public final Date getStartDate() {
        return JavaDateConverter.toJavaDate(getStartDateTime());
    }

    DateTime getStartDateTime()
    {
        return startDate;
    }

    /**
     * Sets the date and time the task starts.
     * 
     * @param value The start date.
     */
    public final void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value)
    {
        value.CloneTo(startDate);
    }

    /**
     * Gets the date and time the task is completed.
     * 
     * @return The date completed.
     */
    public final Date getDateCompleted() {
        return JavaDateConverter.toJavaDate(getDateCompletedTime());
    }

    DateTime getDateCompletedTime()
    {
        return dateCompleted;
    }

    /**
     * Sets the date and time the task is completed.
     * 
     * @param value The date completed.
     */
    public final void setDateCompleted(Date value) {
        setDateCompletedTime(DateTime.fromJava(value));
    }

    void setDateCompletedTime(DateTime value)
    {
        value.CloneTo(dateCompleted);
    }

    DateTime getEndDateTime()
    {
        return endDate;
    }

    void setEndDateTime(DateTime value)
    {
        value.CloneTo(endDate);
    }

    /**
     * Gets the date and time of last update of the task.
     * 
     * @return The last update.
     */
    public final Date getLastUpdate() {
        return JavaDateConverter.toJavaDate(getLastUpdateTime());
    }

    DateTime getLastUpdateTime()
    {
        return lastUpdate;
    }

    /**
     * Sets the date and time of last update of the task.
     * 
     * @param value The last update.
     */
    public final void setLastUpdate(Date value) {
        setLastUpdateTime(DateTime.fromJava(value));
    }

    void setLastUpdateTime(DateTime value)
    {
        value.CloneTo(lastUpdate);
    }

    /**
     * Gets the series of recurring item occurrences comprising a task.
     * 
     * @return The recurrence.
     */
    public final MapiCalendarRecurrencePattern getRecurrence() {
        return recurrence;
    }

    /**
     * Sets the series of recurring item occurrences comprising a task.
     * 
     * @param value The recurrence.
     */
    public final void setRecurrence(MapiCalendarRecurrencePattern value) {
        recurrence = value;
        if (recurrence != null)
        {
            flags |= 8;
            updateNextOccurrence();
        }

    }

    /**
     * Gets the Outlook history for the task.
     * 
     * @return The history.
     */
    public final int getHistory() {
        return history;
    }

    /**
     * Sets the Outlook history for the task.
     * 
     * @param value The history.
     */

    public final void setHistory(int value) {
        if (com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(MapiTaskHistory.class), value))
        {
            history = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Gets the trusted accounts and explicit users of the task.
     * 
     * @return The users of the task.
     */
    public final MapiTaskUsers getUsers() {
        return users;
    }

    /**
     * Sets the trusted accounts and explicit users of the task.
     * 
     * @param value The users of the task.
     */
    public final void setUsers(MapiTaskUsers value) {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        users = value;
    }

    /**
     * Gets the completion status of the task.
     * 
     * @return The status.
     */
    public final int getStatus() {
        return status;
    }

    /**
     * Sets the completion status of the task.
     * 
     * @param value The status.
     */

    public final void setStatus(int value) {
        if (com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(MapiTaskStatus.class), value))
        {
            status = value;
            if (value == 2)
            {
                flags |= 1;
            }
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Gets the mode of the task.
     * 
     * @return The mode.
     */
    public final int getMode() {
        return mode;
    }

    /**
     * Sets the mode of the task.
     * 
     * @param value The mode.
     */

    public final void setMode(int value) {
        if (com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(MapiTaskMode.class), value))
        {
            mode = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Gets the state of the task.
     * 
     * @return The state.
     */
    public final int getState() {
        return state;
    }

    /**
     * Sets the state of the task.
     * 
     * @param value The state.
     */

    public final void setState(int value) {
        if (com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(MapiTaskState.class), value))
        {
            state = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Gets the task's acceptance state.
     * 
     * @return The acceptance state.
     */
    public final int getAcceptanceState() {
        return acceptanceState;
    }

    /**
     * Sets the task's acceptance state.
     * 
     * @param value The acceptance state.
     */

    public final void setAcceptanceState(int value) {
        if (com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(MapiTaskAcceptanceState.class), value))
        {
            acceptanceState = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Gets the Outlook flags for the task.
     * 
     * @return The flags.
     */
    public final int getFlags() {
        return flags;
    }

    /**
     * Sets the Outlook flags for the task.
     * 
     * @param value The flags.
     */
    final void setFlags(int value) {
        flags = value;
    }

    /**
     * Gets the date and time at which the reminder for the task should be initiated.
     * 
     * @return The reminder time.
     */
    public final Date getReminderTime() {
        return JavaDateConverter.toJavaDate(getReminderDateTime());
    }

    DateTime getReminderDateTime()
    {
        return reminderTime;
    }

    /**
     * Sets the date and time at which the reminder for the task should be initiated.
     * 
     * @param value The reminder time.
     */
    public final void setReminderTime(Date value) {
        setReminderDateTime(DateTime.fromJava(value));
    }

    void setReminderDateTime(DateTime value)
    {
        value.CloneTo(reminderTime);
    }

    /**
     * Gets the value that indicates if a reminder is set on the task.
     * 
     * @return The reminder set.
     */
    public final boolean getReminderSet() {
        return reminderSet;
    }

    /**
     * Sets the value that indicates if a reminder is set on the task.
     * 
     * @param value The reminder set.
     */
    public final void setReminderSet(boolean value) {
        reminderSet = value;
    }

    /**
     * Gets the file parameter of the task's reminder.
     * 
     * @return The reminder file parameter.
     */
    public final String getReminderFileParameter() {
        return reminderFileParameter;
    }

    /**
     * Sets the file parameter of the task's reminder.
     * 
     * @param value The reminder file parameter.
     */
    public final void setReminderFileParameter(String value) {
        reminderFileParameter = value;
    }

    /**
     * Saves the task to the specified stream in the specified format.
     * 
     * @param stream The stream to save the task to.
     * @param saveFormat The file saving format. Only the Msg format is supported.
     */
    public final void save(OutputStream stream, final int saveFormat) {
        ActionRunner.run(new StreamAction(stream)
            {
                @Override
                public void execute(Stream disposable)
                {
                    MapiTask.this.saveToStream(disposable, saveFormat);
                }
            });
    }

    void saveToStream(Stream stream, int saveFormat) {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        switch (saveFormat)
        {
            case 0:
                toMapiMessage().saveMsgToStream(stream);
                break;
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Saves task to the specified file in the specified format.
     * 
     * @param filePath Path of file where the task should be saved to.
     * @param saveFormat The file saving format.
     * <p><strong>Example: </strong> </p>
     * The following example shows how to create a task.
     * <pre>
     * {@code 
     *  MapiTask task = new MapiTask("task title", "task body", 
     *     new Date(2017, 3, 3),
     *     new Date(2017, 3, 4));
     *  // save the task
     *  task.save("example.msg", MessageSaveFormat.Msg);
     *  }</pre>
     * <p> </p>
     */
    public final void save(String filePath, int saveFormat) {
        if (StringUtils.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        switch (saveFormat)
        {
            case 0:
                toMapiMessage().save(filePath);
                break;
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Converts the task to {@link MapiMessage}.
     * 
     * @return A MapiMessage.
     */
    @Override
    MapiMessage toMapiMessage() {
        MapiMessage m = super.toMapiMessage();
        m.setNamedProperty(5, BitConverter.getBytesDouble((double)percentComplete / 100), 33026L, KnownPropertySets.TASK.getGuid());

        m.setNamedIntProperty(actualEffort, 33040, KnownPropertySets.TASK.getGuid());
        m.setNamedIntProperty(estimatedEffort, 33041, KnownPropertySets.TASK.getGuid());
        if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
        {
            m.setNamedDateTimeProperty(dueDate.Clone(), 33029, KnownPropertySets.TASK.getGuid());
        }
        if (DateTime.op_Inequality(startDate, DateTime.MinValue))
        {
            m.setNamedDateTimeProperty(startDate.Clone(), 33028, KnownPropertySets.TASK.getGuid());
        }
        if (DateTime.op_Inequality(dateCompleted, DateTime.MinValue))
        {
            m.setNamedDateTimeProperty(dateCompleted.Clone(), 33039, KnownPropertySets.TASK.getGuid());
        }
        m.setNamedDateTimeProperty(DateTime.op_Equality(lastUpdate, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : lastUpdate.Clone(), 33045, KnownPropertySets.TASK.getGuid());
        m.setNamedIntProperty(history, 33050, KnownPropertySets.TASK.getGuid());
        m.setNamedIntProperty(status, 33025, KnownPropertySets.TASK.getGuid());
        m.setNamedIntProperty(mode, 34072, KnownPropertySets.COMMON.getGuid());
        m.setNamedIntProperty(state, 33043, KnownPropertySets.TASK.getGuid());
        m.setNamedIntProperty(acceptanceState, 33066, KnownPropertySets.TASK.getGuid());
        m.setNamedPropertyBoolean(reminderSet, 34051, KnownPropertySets.COMMON.getGuid());

        DateTime reminderTime = DateTime.op_Equality(this.reminderTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : this.reminderTime.Clone();
        m.setNamedDateTimeProperty(reminderTime.Clone(), 34050, KnownPropertySets.COMMON.getGuid());
        m.setNamedDateTimeProperty(reminderTime.Clone(), 34144, KnownPropertySets.COMMON.getGuid());
        m.setIntProperty(0L, 34049, KnownPropertySets.COMMON.getGuid());

        if (!StringUtils.isNullOrEmpty(reminderFileParameter))
        {
            m.setNamedPropertyBoolean(true, 34078, KnownPropertySets.COMMON.getGuid());
            m.setNamedPropertyBoolean(true, 34076, KnownPropertySets.COMMON.getGuid());
            m.setStringPropertyByTag(reminderFileParameter, 34079, KnownPropertySets.COMMON.getGuid());
        }

        if (!m.getProperties().containsKey(235339779L))
        {
            m.setPropertyLong(235339779L, 1L);
        }

        // identifier built from the subject hash and the start date ticks
        if (!m.getProperties().containsKey(806027522L))
        {
            m.setPropertyData(806027522L, ByteUtils.concatArrays(BitConverter.getBytesInt64(((!StringUtils.isNullOrEmpty(this.getSubject()) ? MapiPropertyUtils.hashBytes(com.aspose.email.internal.formula.EncodingProvider.getUnicode().getBytes(this.getSubject())) : 0L) & 4294967295L)), BitConverter.getBytesInt64(getStartDateTime().getTicks())));
        }
        // default timestamps
        if (!m.getProperties().containsKey(805765184L))
        {
            m.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
        }
        if (!m.getProperties().containsKey(805830720L))
        {
            m.setPropertyDateTime(805830720L, DateTime.getNow().Clone());
        }

        writeFlags(m);

        if (users != null)
        {
            users.applyTo(m);
        }

        if (recurrence != null)
        {
            DateTime startDate, endDate;
            startDate = DateTime.op_Inequality(recurrence.getStartDateValue(), DateTime.MinValue) ? recurrence.getStartDateValue() : getStartDateTime().Clone();
            endDate = DateTime.op_Inequality(recurrence.getEndDateValue(), DateTime.MinValue) ? recurrence.getEndDateValue() : getDueDateTime().Clone();

            byte[] recurrenceData = MapiCalendarRecurrencePatternFactory.toBytes(recurrence, startDate.Clone(), endDate.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), null, false);

            if (recurrenceData != null)
            {
                m.setNamedProperty(258, recurrenceData, 33046, KnownPropertySets.TASK.getGuid());
            }
        }

        for (com.aspose.email.MapiAttachment att : attachments)
            {
                m.getAttachments().add(att.copy());
            }
        if (m.getAttachments().size() != 0)
        {
            m.setPropertyLong(236650507L, 1L);
            m.setMessageFlags(m.getFlags() | 0x10L); // set to indicate that the message has attachments
        }
        m.setPropertyLong(236912651L, 1L);

        return m;
    }

    final int readFlags(MapiMessage m)
    {
        Preconditions.requireNonNull(m, StringDecoder.decode(new byte[] {}));
        int f = 0;

        if (CastHelper.coalesce(m.getPropertyBoolean(m.getNamedPropertyTag(33052)), Boolean.valueOf(false)).booleanValue())
        {
            f |= 1;
        }
        if (CastHelper.coalesce(m.getPropertyBoolean(m.getNamedPropertyTag(33032)), Boolean.valueOf(false)).booleanValue())
        {
            f |= 2;
        }
        if (CastHelper.coalesce(m.getPropertyBoolean(m.getNamedPropertyTag(33051)), Boolean.valueOf(false)).booleanValue())
        {
            f |= 4;
        }
        if (CastHelper.coalesce(m.getPropertyBoolean(m.getNamedPropertyTag(33062)), Boolean.valueOf(false)).booleanValue())
        {
            f |= 8;
        }
        if (CastHelper.coalesce(m.getPropertyBoolean(m.getNamedPropertyTag(33049)), Boolean.valueOf(false)).booleanValue())
        {
            f |= 16;
        }
        if (CastHelper.coalesce(m.getPropertyBoolean(m.getNamedPropertyTag(33033)), Boolean.valueOf(false)).booleanValue())
        {
            f |= 32;
        }
        if (CastHelper.coalesce(m.getPropertyBoolean(m.getNamedPropertyTag(33031)), Boolean.valueOf(false)).booleanValue())
        {
            f |= 64;
        }
        return f;
    }

    private void writeFlags(MapiMessage m)
    {
        GuidGenerator bg = new GuidGenerator(StringDecoder.decode(new byte[] {}));
        m.setNamedPropertyBoolean((flags & 1) == 1, 33052, bg.toGuid());
        m.setNamedPropertyBoolean((flags & 2) == 2, 33032, bg.toGuid());
        m.setNamedPropertyBoolean((flags & 4) == 4, 33051, bg.toGuid());
        m.setNamedPropertyBoolean((flags & 8) == 8, 33062, bg.toGuid());
        m.setNamedPropertyBoolean((flags & 16) == 16, 33049, bg.toGuid());
        m.setNamedPropertyBoolean((flags & 32) == 32, 33033, bg.toGuid());
        m.setNamedPropertyBoolean((flags & 64) == 64, 33031, bg.toGuid());
    }

    private void updateNextOccurrence()
    {
        validateRecurrence();
        TimeSpan diff = DateTime.op_Subtraction(getDueDateTime(), getStartDateTime()).Clone();
        if (recurrence == null)
        {
            return;
        }

        if (DateTime.op_Inequality(recurrence.getStartDateValue(), DateTime.MinValue))
        {
            DateTime regeneratedDate = recurrence.getStartDateValue().Clone();
            if (!isAfterCompletion(regeneratedDate.Clone()))
            {
                setStartDateTime(regeneratedDate.Clone());
                setDueDateTime(getStartDateTime().add(diff.Clone()).Clone());
            }
            return;
        }

        MapiCalendarYearlyAndMonthlyRecurrencePattern monthlyRnc = CastHelper.tryCast(recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
        if (monthlyRnc != null)
        {
            if (monthlyRnc.getDay() <= 0 || monthlyRnc.getDay() >= 31)
            {
                return;
            }

            DateTime regeneratedDate = new DateTime(getStartDateTime().getYear(), getStartDateTime().getMonth(), (int)monthlyRnc.getDay(),
                                                    getStartDateTime().getHour(), getStartDateTime().getMinute(), getStartDateTime().getSecond(), 1L);

            if (!isAfterCompletion(regeneratedDate.Clone()))
            {
                setStartDateTime(regeneratedDate.Clone());
                setDueDateTime(getStartDateTime().add(diff.Clone()).Clone());
            }
            return;
        }

        MapiCalendarWeeklyRecurrencePattern weeklyRnc = CastHelper.tryCast(recurrence, MapiCalendarWeeklyRecurrencePattern.class);
        if (weeklyRnc == null)
        {
            return;
        }

        ParameterizedHeader parameterizedHeader = weeklyRnc.createRecord();

        RecurrenceRule rule = RecurrenceRule.parse(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { parameterizedHeader }));

        CalendarRecurrence messageRecurrence = new CalendarRecurrence();
        messageRecurrence.getRRules().add(rule);

        messageRecurrence.setStartDateTime(getStartDateTime().Clone());

        DateCollection dates;
        switch (weeklyRnc.getEndType())
        {

            case 8225:
                dates = messageRecurrence.generateOccurrencesUntil(weeklyRnc.getEndDateValue().Clone());
                break;
            case 8226:
                dates = messageRecurrence.generateNextOccurrences((int)weeklyRnc.getOccurrenceCount());
                break;
            case 8227:
                dates = messageRecurrence.generateNextOccurrences(1);
                break;
            default:
                dates = messageRecurrence.generateAllOccurrences();
                break;
        }
        if (dates == null || dates.size() <= 0)
        {
            return;
        }

        TimeSpan utcOffset = TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).Clone();
        DateTime date = dates.get_Item(0).add(utcOffset.Clone()).Clone();

        if (!isAfterCompletion(date.Clone()))
        {
            setStartDateTime(date.Clone());
            setDueDateTime(getStartDateTime().add(diff.Clone()).Clone());
        }
    }

    private boolean isAfterCompletion(DateTime date)
    {
        return DateTime.op_Inequality(dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(date, dateCompleted);
    }

    private void validateRecurrence()
    {
        if (recurrence != null)
        {
            if (recurrence.getEndType() == 8226 && recurrence.getOccurrenceCount() <= 0)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
            if (recurrence.getEndType() == 8225 && DateTime.op_Equality(recurrence.getEndDateValue(), DateTime.MinValue))
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        }
    }

    /**
     * Converts vTodo file to {@link MapiTask} instance.
     * 
     * @param filePath A vTodo file name.
     * @return {@link MapiTask} instance.     
     * <p><strong>Example: </strong> </p>
     * The following example shows how to save a task to a msg file.
     * <pre>
     * {@code 
     * MapiTask task = MapiTask.fromVTodo("example.ics");
     * task.save("out.msg", MessageSaveFormat.Msg);
     * }</pre>
     * <p> </p>
     */
    public static MapiTask fromVTodo(String filePath)
    {
        return fromVTodo(filePath, false);
    }

    /**
     * Converts vTodo file to {@link MapiTask} instance.
     * 
     * @param filePath A vTodo file name.
     * @param detectEncoding Whether to detect the encoding of the file.
     * @return {@link MapiTask} instance.     
     * <p><strong>Example: </strong> </p>
     * The following example shows how to save a task to a msg file.
     * <pre>
     * {@code 
     * MapiTask task = MapiTask.fromVTodo("example.ics");
     * task.save("out.msg", MessageSaveFormat.Msg);
     * }</pre>
     * <p> </p>
     */
    public static MapiTask fromVTodo(String filePath, boolean detectEncoding)
    {
        if (StringUtils.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (!FileUtils.exists(filePath))
        {
            throw new FileNotFoundException(StringDecoder.decode(new byte[] {}), filePath);
        }

        FileStream stream = new FileStream(filePath, 3, 1);

        try
        {
            MapiTask tmp = readVTodo(stream, detectEncoding);
            if (LicenseManager.isValidated())
            {
                Metered.reportConsumption(stream);
            }
            return tmp;
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }

    }

    /**
     * Converts vTodo stream to {@link MapiTask} instance.
     * 
     * @param stream A vTodo stream.
     * @return A MapiTask.
     * <p><strong>Example: </strong> </p>
     * The following example shows how to create a MapiTask from an ICS file and save it to a msg file.
     * <pre>
     * {@code 
     * InputStream stream = new FileInputStream("example.ics");
     * MapiTask task = MapiTask.fromVTodo(stream);
     * task.save("out.msg", MessageSaveFormat.Msg);
     * }</pre>
     * <p> </p>
     */
    public static MapiTask fromVTodo(InputStream stream)
    {
        return readVTodo(Stream.fromJava(stream));
    }

    static MapiTask readVTodo(Stream stream)
    {
        return readVTodo(stream, false);
    }

    /**
     * Converts vTodo stream to {@link MapiTask} instance.
     * 
     * @param stream A vTodo stream.
     * @param detectEncoding Whether to detect the encoding of the stream.
     * @return A MapiTask.
     * <p><strong>Example: </strong> </p>
     * The following example shows how to create a MapiTask from an ICS file and save it to a msg file.
     * <pre>
     * {@code 
     * InputStream stream = new FileInputStream("example.ics");
     * MapiTask task = MapiTask.fromVTodo(stream, false);
     * task.save("out.msg", MessageSaveFormat.Msg);
     * }</pre>
     * <p> </p>
     */
    public static MapiTask fromVTodo(InputStream stream, boolean detectEncoding)
    {
        return readVTodo(Stream.fromJava(stream), detectEncoding);
    }

    static MapiTask readVTodo(Stream stream, boolean detectEncoding)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
        VCalendar calendar = VCalendar.parse(stream, detectEncoding);
        if (LicenseManager.isValidated())
        {
            Metered.reportUsage();
        }
        return new TaskMapper(calendar).toMapiTask();
    }

}
