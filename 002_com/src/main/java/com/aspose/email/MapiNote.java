/*
 * Models a sticky note whose creation time, colour, size and position live in plain fields rather
 * than in the property collection. They become properties only when toMapiMessage builds a message
 * for saving. A note is either made new with defaults or read from a message of the note class,
 * which loads the fields from that message's named integer properties. Both save overloads accept
 * only format 0 and go through toMapiMessage, so field changes made before a save are included.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Represents a note item in MSG format.
 */
public final class MapiNote extends MapiMessageItemBase {

    private final static String messageClass = StringDecoder.decode(new byte[]{});

    private DateTime creationTime = new DateTime();
    private int color;
    private int width;
    private int height;
    private int xPosition;
    private int yPosition;

    /**
     * Defaults are colour 3, size 200 by 166, position (500, 300) and a creation time of now.
     */
    public MapiNote() {
        DateTime.getNow().CloneTo(creationTime);
        color = 3;
        setWidth(200);
        height = 166;
        setXPosition(500);
        setYPosition(300);

        // These fixed-tag values and two current-time stamps go straight into the property
        // collection, unlike the fields.
        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        setProperty(MapiProperty.createMapiPropertyFromLong(235339779l, 9l));
        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040, DateTime.getNow().Clone()));
        setProperty(MapiProperty.createMapiPropertyFromDateTime(805830720l, DateTime.getNow().Clone()));
        setsIMapiMessageItemMembers(messageClass, StringUtils.EMPTY, StringUtils.EMPTY);

        if (LicenseManager.isValidated()) {
            Metered.reportUsage();
        }
    }

    /**
     * Subject and body are applied after the defaults.
     */
    public MapiNote(String subject, String body)
    {
        this();
        setBody(body);
        setSubject(subject);
    }

    MapiNote(MapiMessage msg) {
        // Java requires the super call first, so a null message passes null properties to super
        // before the precondition runs.
        super(msg == null ? null : msg.getProperties());
        Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));

        // A message of any other class is refused with InvalidOperationException.
        if (StringUtils.equals(msg.getMessageClass(), StringDecoder.decode(new byte[]{}))) {
            setNamedPropertyMapping(msg.getNamedPropertyMapping());

            msg.getCreationDateTime().CloneTo(creationTime);
            // Named ids 0x8b00 and 0x8b02 to 0x8b05 match the 35584 and 35586 to 35589 written by
            // toMapiMessage, so values survive a round trip. A missing property reads as 0, and
            // these assignments bypass the setters' negative checks.
            color = readIntProperty((int)0x8b00, msg);
            width = readIntProperty((int)0x8b02, msg);
            height = readIntProperty((int)0x8b03, msg);
            xPosition = readIntProperty((int)0x8b04, msg);
            yPosition = readIntProperty((int)0x8b05, msg);

            setItemId(msg.getItemId());
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets the note's creation date.
     */
    public final java.util.Date getCreationDate() {
        return JavaDateConverter.toJavaDate(getCreationTime());
    }

    DateTime getCreationTime() {
        return creationTime;
    }

    /**
     * Sets the note's creation date and time.
     */
    public final void setCreationDate(java.util.Date value) {
        setCreationTime(com.aspose.email.system.DateTime.fromJava(value));
    }

    void setCreationTime(DateTime value) {
        value.CloneTo(creationTime);
    }

    // the time the note was submitted (PidTagClientSubmitTime), MinValue when it has none
    DateTime getClientSubmitTime() {
        return getProperties().containsKey(0x00390040L) ? getProperties().get_Item(0x00390040L).getDateTime() : DateTime.MinValue.Clone();
    }

    void setClientSubmitTime(DateTime value) {
        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x00390040L, value.Clone()));
    }

    /**
     * Gets or sets NoteColor.
     */
    public final int getColor() {
        return color;
    }

    public final void setColor(int value) {
        color = value;
    }

    /**
     * Gets or sets Width.Default is 200. 
     */

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        // Negative widths are refused; zero is accepted.
        if (value < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        
        width = value;
    }

    /**
     * Gets or sets height. Default is 166.
     */
    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        
        height = value;
    }

    /**
     * Gets or sets XPosition. Default is 500.
     */
    public final int getXPosition() {
        return xPosition;
    }

    public final void setXPosition(int value) {
        xPosition = value;
    }

    /**
     * Gets or sets YPosition.Default is 300.
     */
    public final int getYPosition() {
        return yPosition;
    }

    public final void setYPosition(int value) {
        yPosition = value;
    }

    private int readIntProperty(int propId, MapiMessage msg) {
        // The one-element array receives the value and stays 0 when the property is absent.
        int[] result = {0};
        msg.tryGetPropertyInt32(msg.toPropertyTag(propId), result);
        return result[0];
    }

    /**
     * Saves the note to Stream in provided format.
     */
    public final void save(java.io.OutputStream s, int saveFormat) {
        // Routes the OutputStream through the internal stream wrapper to saveToStream.
        ActionRunner.run(new StreamAction(s) {
            @Override
            public void execute(Stream stream) {
                saveToStream(stream, saveFormat);
            }
            
        });
    }

    void saveToStream(Stream s, int saveFormat) {
        if (s == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // A stream that can't be written is refused before any message is built.
        if (!s.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // Only format 0 is handled; any other value throws NotSupportedException.
        switch (saveFormat) {
        case 0: //MSG
            toMapiMessage().saveMsgToStream(s);
            return;
        default:
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Saves the note to the provided file.
     */
    public final void save(String fileName, int saveFormat) {
        // A null or empty file name is refused before the format is checked.
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        switch (saveFormat) {
        case 0: //MSG
            toMapiMessage().save(fileName);
            return;
        default:
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * 3735616 is 0x00390040, the tag getClientSubmitTime reads, so the saved message carries
     * creationTime in all three date slots, including that one.
     */
    @Override
    MapiMessage toMapiMessage() {
        MapiMessage message = super.toMapiMessage();
        message.setPropertyDateTime(3735616L, creationTime.Clone());
        message.setPropertyDateTime(805765184L, creationTime.Clone());
        message.setPropertyDateTime(805830720L, creationTime.Clone());
        // Colour, size and position are written as named integers of the note property set,
        // passing a fresh copy of the set each time.
        message.setIntProperty(color, 35584, KnownPropertySets.NOTE.copy());
        message.setIntProperty(width, 35586, KnownPropertySets.NOTE.copy());
        message.setIntProperty(height, 35587, KnownPropertySets.NOTE.copy());
        message.setIntProperty(xPosition, 35588, KnownPropertySets.NOTE.copy());
        message.setIntProperty(yPosition, 35589, KnownPropertySets.NOTE.copy());
        return message;
    }


}
