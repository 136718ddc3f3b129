/*
 * Holds a journal item's log fields (two descriptions, start and end times, duration, a
 * document-status bit set and flags) on top of the properties kept by MapiMessageItemBase, and
 * converts them to and from a MapiMessage. The package-private constructor reads these fields from
 * a message's named properties. toMapiMessage writes them back over the base conversion and
 * appends copies of the attachments, and both save overloads serialize that message through
 * writeTo. The time setters keep duration equal to end minus start. Because the end setter checks
 * against the start already held, callers set the start before the end.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/** 
 Represents Journal item in MSG file.
*/
public final class MapiJournal extends MapiMessageItemBase
{
    /**
     * Passed to setsIMapiMessageItemMembers by the default constructor as the message class of new
     * journals.
     */
    private static final String messageClassName = zblv.a(new byte[]{});
    
    private String briefDescription;

    /** 
     Gets the Brief Description of the MapiJournal item.
    */
    public final String getBriefDescription()
    {
        return briefDescription;
    }

    /** 
     Sets the Brief Description of the MapiJournal item.
    */
    public final void setBriefDescription(String value)
    {
        briefDescription = value;
    }

    private String description;

    /** 
     Gets the description of the MapiJournal item.
    */
    public final String getDescription()
    {
        return description;
    }

    /** 
     Sets the description of the MapiJournal item.
    */
    public final void setDescription(String value)
    {
        description = value;
    }

    /**
     * Values are copied into this object with CloneTo rather than replacing the reference, and
     * getStartDateTime returns the field itself, so a reference taken earlier sees later changes.
     */
    private DateTime startTime = new DateTime();

    /** 
     Gets the StartTime of the MapiJournal item.
     
     @return java.util.Date
    */
    public final java.util.Date getStartTime()
    {
        return JavaDateConverter.toJavaDate(getStartDateTime());
    }

    DateTime getStartDateTime()
    {
        return startTime;
    }

    /** 
     Sets the StartTime of the MapiJournal item.
    */
    public final void setStartTime(java.util.Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value)
    {
        // Copies into the existing startTime instance; the field reference never changes.
        value.CloneTo(startTime);
        // Recomputes duration against the current end, e.g. end 10:30 with new start 10:00 gives
        // 30 minutes.
        getEndDateTime().subtract(value.Clone()).CloneTo(duration);
    }

    private DateTime endTime = new DateTime();

    /** 
     Gets the EndTime of the MapiJournal item.
     
     @return java.util.Date
    */
    public final java.util.Date getEndTime()
    {
        return JavaDateConverter.toJavaDate(getEndDateTime());
    }

    DateTime getEndDateTime()
    {
        return endTime;
    }

    /** 
     Sets the EndTime of the MapiJournal item.
    */
    public final void setEndTime(java.util.Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value)
    {
        // The comparison is strict, so an end equal to the start is accepted and gives a zero
        // duration; on rejection neither endTime nor duration is changed.
        if (DateTime.op_LessThan(value, startTime))
        {
            throw new ArgumentException(zblv.a(new byte[]{}));
        }
        
        value.CloneTo(endTime);
        // Same rule as the start setter: duration = end - start, e.g. start 09:00 and end 11:15
        // give 2 h 15 min.
        getEndDateTime().subtract(getStartDateTime().Clone()).CloneTo(duration);
    }

    /**
     * Has no public setter; in this class it is written only by the two time setters and by the
     * message constructor, so it can differ from end minus start only after loading a message that
     * stores its own duration.
     */
    private TimeSpan duration = new TimeSpan();

    /** 
     Gets the Duration of the MapiJournal item in milliseconds.
    */
    public final double getDuration()
    {
        // Converts the held span to milliseconds, e.g. 30 minutes gives 1,800,000.
        return TimeSpan.toMilliseconds(getDurationSpan());
    }

    TimeSpan getDurationSpan()
    {
        return duration;
    }

    /**
     * A bit combination of MapiJournalDocumentStatus values, e.g. Printed | Saved = 3; writeFlags
     * and readFlags map each bit to its own boolean property.
     */
    private int documentStatus;

    /** 
     Gets the DocumentStatus of the MapiJournal item.
    */
    public final int getDocumentStatus()
    {
        return documentStatus;
    }

    /** 
     Sets the DocumentStatus of the MapiJournal item.
    */
    public final void setDocumentStatus(int value)
    {
        documentStatus = value;
    }

    /**
     * Stored and written back as given (named int 0x870C); this class does not interpret its bits.
     */
    private int flags;

    /** 
     Gets the Flags of the MapiJournal item.
    */
    public final int getFlags()
    {
        return flags;
    }

    /** 
     Sets the Flags of the MapiJournal item.
    */
    public final void setFlags(int value)
    {
        flags = value;
    }

    /** 
     Creates instance of MapiJournal with default settings
    */
    public MapiJournal()
    {
        // Seeds four fixed properties; both date properties get the current time at construction.
        setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 0x40E79L));
        setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003L, 0x09L));
        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040L, DateTime.getNow().Clone()));
        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30080040L, DateTime.getNow().Clone()));
        setsIMapiMessageItemMembers(messageClassName, StringUtils.Empty, StringUtils.Empty);
        // Usage is reported through Metered only when LicenseManager.isValidated() returns true.
        if (LicenseManager.isValidated())
        {
            Metered.reportUsage();
        }
    }

    /** 
     Creates instance of MapiJournal with the given subject, body and descriptions
    */
    
    public MapiJournal(String subject, String bodyText, String description, String briefDescription)
    {
        // Runs the default constructor first so the fixed properties and message class are in
        // place before the given values are applied.
        this();
        setSubject(subject);
        setBody(bodyText);
        this.description = description;
        this.briefDescription = briefDescription;
    }

    MapiJournal(MapiMessage msg)
    {
        // Java requires the super call first, so a null msg is passed on as null properties here
        // and is then rejected by requireNonNull on the next line.
        super(msg == null ? null : msg.getProperties());
        
        Preconditions.requireNonNull(msg, zblv.a(new byte[]{}));
        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        // The message's class must either equal one fixed value or start with another; any other
        // message gets an ArgumentException before any journal field is read.
        if (!StringUtils.areEqual(msg.getMessageClass(), zblv.a(new byte[]{}), (short) 5) && !StringUtils.startsWith(msg.getMessageClass(), zblv.a(new byte[]{}), (short) 5))
        {
            throw new ArgumentException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
        }
        
        setDescription(msg.getPropertyString(msg.getNamedPropertyTag(0x00008712)));
        setBriefDescription(msg.getPropertyString(msg.getNamedPropertyTag(0x00008700)));

        // The one-element array serves as an out parameter and starts out holding the field
        // itself, so if tryGetDateTime leaves it unchanged, the copy back keeps the current value.
        DateTime[] startTime = new DateTime[] { this.startTime };
        msg.tryGetDateTime(msg.getNamedPropertyTag(0x00008706), startTime);
        startTime[0].CloneTo(this.startTime);

        DateTime[] endTime = new DateTime[] { this.endTime };
        msg.tryGetDateTime(msg.getNamedPropertyTag(0x00008708), endTime);
        endTime[0].CloneTo(this.endTime);

        int[] duration = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x00008707), duration);
        int durationValue = duration[0];
        
        // A stored duration is in minutes; a positive value wins, e.g. 45 gives 45 minutes, while
        // 0, a negative value or a missing value falls back to end minus start.
        TimeSpan timeSpan = (durationValue > 0) ? TimeSpan.fromMinutes(durationValue) : getEndDateTime().subtract(getStartDateTime().Clone());
        timeSpan.CloneTo(this.duration);

        int[] flags = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x0000870C), flags);
        // Stays 0 when the property is not written into the array.
        this.flags = flags[0];

        documentStatus = readFlags(msg);

        // Each attachment is copied so the journal does not share attachment objects with the
        // source message.
        for (MapiAttachment attachment : msg.getAttachments())
        {
            MapiAttachment copy = attachment.copy();
            attachments.addMapiAttachment(copy);
        }
        
        setItemId(msg.getItemId());
    }

    /** 
     This method saves MapiJournal message item to file in MSG format.
     If destination file already exists it will be rewritten.
     
     @param fileName System.String
    */
    public final void save(String fileName)
    {
        // The stream is disposed in the finally block even when writeTo throws; consumption is
        // reported only after a successful write and only when licensing is validated.
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            writeTo(stream);
            if (LicenseManager.isValidated())
            {
                Metered.reportConsumption(stream);
            }
            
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
     This method saves MapiJournal message item to an output stream in MSG format.
     
     @param stream java.io.OutputStream
    */
    public final void save(final java.io.OutputStream stream)
    {
        com.aspose.email.internal.streams.ActionRunner.run(new com.aspose.email.internal.streams.StreamAction(stream)
                {
                    @Override
                    public void execute(Stream s)
                    {
                        // writeTo runs against the Stream that ActionRunner passes to execute for
                        // the given output stream.
                        MapiJournal.this.writeTo(s);
                    }
                });
    }

    void writeTo(Stream stream)
    {
        // A fresh MapiMessage is built on each save, so saving leaves the journal's own fields
        // untouched.
        final MapiMessage msg = toMapiMessage();
        msg.saveMsgToStream(stream);
    }

    @Override
    MapiMessage toMapiMessage()
    {
        MapiMessage m = super.toMapiMessage();
        
        setStringProperty(description, 0x00008712, m);
        setStringProperty(briefDescription, 0x00008700, m);

        // A time still equal to DateTime.MinValue is written as 1 January 1601 instead, so neither
        // stored date carries MinValue.
        DateTime dtStartDate = (DateTime.op_Equality(startTime, DateTime.MinValue)) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : startTime.Clone();
        DateTime dtEndDate = (DateTime.op_Equality(endTime, DateTime.MinValue)) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) : endTime.Clone();

        // Each time is written twice, once under a LOG id and once under a COMMON id (0x8516 for
        // start, 0x8517 for end).
        m.setDateProperty(dtStartDate.Clone(), 0x00008706, KnownPropertySets.LOG);
        m.setDateProperty(dtStartDate.Clone(), 0x8516L, KnownPropertySets.COMMON);
        m.setDateProperty(dtEndDate.Clone(), 0x00008708, KnownPropertySets.LOG);
        m.setDateProperty(dtEndDate.Clone(), 0x8517L, KnownPropertySets.COMMON);
        // Written as whole minutes to match what the message constructor reads back, e.g. a 2-hour
        // span is stored as 120.
        m.setNamedIntProperty(com.aspose.email.internal.reflect.CastHelper.toInt32(duration.getTotalMinutes(), 14), 0x8707, KnownPropertySets.LOG);
        m.setNamedIntProperty(flags, 0x870C, KnownPropertySets.LOG);

        // All four status properties are always written, so a cleared bit becomes an explicit
        // false instead of a missing property.
        writeFlags(m);

        // Attachments are copied again so the produced message owns its own instances.
        for (Object attachment : attachments)
        {
            MapiAttachment copy = ((MapiAttachment)attachment).copy();     
            m.getAttachments().addMapiAttachment(copy);
        }
        
        return m;
    }

    private void setStringProperty(String value, int key, MapiMessage msg)
    {
        msg.setStringPropertyByTag(value, key, KnownPropertySets.LOG);
    }

    /**
     * Each boolean sets one bit, and a missing or null value counts as false, e.g. saved and
     * posted true give 2 | 8 = 10. The tag-to-bit mapping must stay the same as in writeFlags.
     */
    private int readFlags(MapiMessage msg)
    {
        int result = 0;
        if (com.aspose.email.internal.reflect.CastHelper.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x0000870F)), Boolean.valueOf(false)))
        {
            result |= MapiJournalDocumentStatus.Saved;
        }
        if (com.aspose.email.internal.reflect.CastHelper.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x00008710)), Boolean.valueOf(false)))
        {
            result |= MapiJournalDocumentStatus.Routed;
        }
        if (com.aspose.email.internal.reflect.CastHelper.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x0000870E)), Boolean.valueOf(false)))
        {
            result |= MapiJournalDocumentStatus.Printed;
        }
        if (com.aspose.email.internal.reflect.CastHelper.valueOrDefault(msg.getPropertyBoolean(msg.getNamedPropertyTag(0x00008711)), Boolean.valueOf(false)))
        {
            result |= MapiJournalDocumentStatus.Posted;
        }
        return result;
    }

    /**
     * Each bit is written as 8 bytes from BitConverter.getBytesInt64 of 1 or 0: 0x870E Printed,
     * 0x870F Saved, 0x8710 Routed, 0x8711 Posted, the same mapping readFlags uses.
     */
    private void writeFlags(MapiMessage msg)
    {
        msg.setNamedProperty(0xb,
                (documentStatus & MapiJournalDocumentStatus.Printed) == MapiJournalDocumentStatus.Printed ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L),
                0x870EL, KnownPropertySets.LOG);
        msg.setNamedProperty(0xb,
                (documentStatus & MapiJournalDocumentStatus.Saved) == MapiJournalDocumentStatus.Saved ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L),
                0x870FL, KnownPropertySets.LOG);
        msg.setNamedProperty(0xb,
                (documentStatus & MapiJournalDocumentStatus.Routed) == MapiJournalDocumentStatus.Routed ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L),
                0x8710L, KnownPropertySets.LOG);
        msg.setNamedProperty(0xb,
                (documentStatus & MapiJournalDocumentStatus.Posted) == MapiJournalDocumentStatus.Posted ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L),
                0x8711L, KnownPropertySets.LOG);
    }

    
}
