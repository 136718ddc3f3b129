/*
 * Wraps an attached or embedded object: the raw bytes sit in the property's data, while a separate
 * container holds properties that describe them and decide whether the bytes are treated as a
 * message. Building one from a MapiMessage saves that message into data and fills the container
 * from its properties. toMapiMessage goes the other way, parsing data and adding the container's
 * properties on top. getOleDocumentFormat sets the message format lazily, using the same check
 * isOutlookMessage makes.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents the OLE object, embedded or attached into the MapiMessage.
 */
public class MapiObjectProperty extends MapiProperty {

    /**
     * Tries to parse the sub-message. The method returns valid message only if the property 
     * contains embedded message, otherwise it returns null (for example, if the property contains 
     * invalid data).
     */
    public final MapiMessage toMapiMessage() {
        // Absent or empty data, or a container that does not look like a message, gives null
        // without parsing.
        if (getData() == null || getData().length == 0) {
            return null;
        }

        if (!isOutlookMessage()) {
            return null;
        }

        MapiMessageReader reader = new MapiMessageReader(new MemoryStream(getData()));
        try {
            MapiMessage message = reader.readMessage();
            // Each container property is added to the parsed message as a copy.
            for (MapiProperty prop : getProperties().get_Values()) {
                message.getProperties().add(prop.getTag(), prop.copy());
            }

            return message;
        }
        finally {
            // The reader is disposed whether parsing succeeds or throws.
            if (reader != null)
                reader.dispose();
        }
    }

    /**
     * Gets a value indicating whether <see cref="MapiObjectProperty"/> content represents MapiMessage
     */
    public final boolean isOutlookMessage() {
        // Looks only at the container, not at data: identifier 0x001A in either of two string
        // types, or the key 0x10090102.
        if (getProperties().get_Item(0x001A001EL) != null) {
            return true;
        }

        if (getProperties().get_Item(0x001A001FL) != null) {
            return true;
        }

        if (getProperties().containsKey(0x10090102L)) {
            return true;
        }

        return false;
    }

    MapiObjectProperty(long tag) {
        super(tag);
    }

    /**
     * Field initializers run before the constructor bodies, so the message constructor can already
     * fill this container.
     */
    private final MapiPropertyContainer container = new MapiPropertyContainer();
    private OleDocumentFormat oleDocumentFormat;
    private String documentName;

    MapiObjectProperty(MapiMessage message) {
        // Uses the fixed tag 922812429 (0x3701000D), and the data becomes the saved message bytes.
        this(922812429l);

        MemoryStream stream = new MemoryStream();
        message.saveMsgToStream(stream);
        setDataInternal(stream.toArray());

        // Unlike toMapiMessage, the message's property objects are added as they are, without
        // copy().
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) message.getProperties().getValues()) {
            (getContainer().getProperties()).add(prop.getTag(), prop);
        }

        setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
    }

    final MapiPropertyContainer getContainer() {
        return container;
    }

    final void setOleDocumentFormat(OleDocumentFormat format) {
        oleDocumentFormat = format;
    }

    final void setDocumentName(String value) {
        documentName = value;
    }

    /**
     * Returns null when the message has no property stream or its content is not a MemoryStream;
     * otherwise returns a new stream with bytes 0x18 to 0x1F removed, so 100 bytes become 92. The
     * content must hold at least 0x20 bytes.
     */
    final MemoryStream extractStream(MapiMessage msg) {
        MapiPropertyStream propStream = msg.getPropertyStream();
        if (propStream == null) {
            return null;
        }

        MemoryStream stream = (MemoryStream)CastHelper.cast(propStream.getContent(), MemoryStream.class);
        if (stream != null) {
            byte[] bytes = stream.toArray();
            byte[] newBytes = new byte[bytes.length - 8];
            
            ArrayCopier.copy(Array.<Byte>boxing(bytes), 0, Array.<Byte>boxing(newBytes), 0, 0x18);
            ArrayCopier.copy(Array.<Byte>boxing(bytes), 0x20, Array.<Byte>boxing(newBytes), 0x18, bytes.length - 0x20);
            stream = new MemoryStream(newBytes);
        }

        return stream;
    }

    /**
     * Gets the format of the <see cref="MapiObjectProperty"/> content.
     */
    public final OleDocumentFormat getOleDocumentFormat() {
        // A null or Unknown format is upgraded once the container looks like a message, and the
        // upgrade is kept in the field.
        if ((oleDocumentFormat == null || oleDocumentFormat == OleDocumentFormat.getUnknown()) && isOutlookMessage()) {
            oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
        }

        return oleDocumentFormat;
    }

    /**
     * Gets the name of the attached document.
     */
    public final String getDocumentName() {
        return documentName;
    }

    final EntryHandler createNode(String name) {
        return NodeFactory.getInstance().createFromString(name);
    }

    /**
     * Gets the <see cref="MapiPropertyCollection"/> collection of the <see cref="MapiProperty"/> objects.
     */
    public final MapiPropertyCollection getProperties() {
        return getContainer().getProperties();
    }

    /**
     * The copy takes the tag, data, container properties and the format as the getter reports it,
     * so a lazily upgraded format carries over.
     */
    @Override
    MapiProperty copy() {
        MapiObjectProperty obj = new MapiObjectProperty(getTag());
        obj.setData(getData());

        if (getProperties() != null) {
            getProperties().copyPropertiesTo(obj.getProperties());
        }

        obj.setOleDocumentFormat(getOleDocumentFormat());
        return obj;
    }

}
