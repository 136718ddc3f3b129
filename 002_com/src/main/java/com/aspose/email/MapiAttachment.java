package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents attachment of an email message
 * 
 */
public class MapiAttachment extends MapiPropertyContainer {

    /**
     * The long file name
     */
    private String longFileName;

    /**
     * The resolved name
     */
    private String resolvedName;

    /**
     * The parent message item
     */
    private MapiMessageItemBase parentItem;

    /**
     * The named property mapping storage
     */
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;

    /**
     * Initializes a new instance of the class
     */
    MapiAttachment() {
    }


    /**
     * Initializes new attachment instance
     *
     * @param id          id of attachment
     * @param attachName  Name (long file name) of attachment
     * @param attachData  Data of attachment
     * @param attachNum   Number of the attachment
     */
    MapiAttachment(String id, String attachName, byte[] attachData, int attachNum) {
        this(id, attachName, attachData, null, attachNum);
    }


    /**
     * Initializes new attachment instance
     *
     * @param id          id of attachment
     * @param attachName  Name (long file name) of attachment
     * @param attachData  Data of attachment
     * @param attachMime  MIME type of attachment
     * @param attachNum   Number of the attachment
     */
    MapiAttachment(String id, String attachName, byte[] attachData, String attachMime, int attachNum) {
        this(attachName, attachData, attachNum, 1, false, 0);
        setItemId(id);
        // PR_ATTACH_MIME_TAG as a Unicode string
        if (!StringUtils.isNullOrEmpty(attachMime))
            setProperty(MapiProperty.createMapiPropertyFromBytes(923664414L + 1, EncodingProvider.getUnicode().getBytes(attachMime)));
        // PR_ATTACH_SIZE
        setPropertyLong(236978179L, getProperties().containsKey(236978179L) ? getPropertyCount() : getPropertyCount() + 4);
    }


    /**
     * Initializes new attachment instance
     *
     * @param attachName  Name (long file name) of attachment
     * @param attachData  Data of attachment
     * @param attachNum   Number of the attachment
     * @param format      Format of the attachment string
     * @param preserveDates Whether to keep the original date of attachment or not.
     * @param codePage    Codepage
     */
    MapiAttachment(String attachName, byte[] attachData, int attachNum, int format, boolean preserveDates, int codePage) {
        this();
        this.codePage = codePage;
        initFileAttachment(attachName, attachData, attachNum, format, preserveDates);
    }

    /**
     * Initializes new attachment instance
     *
     * @param attachName Name (long file name) of attachment
     * @param attachContentId Content ID of attachment
     * @param attachData Data of attachment
     * @param attachNum Number of the attachment
     * @param format Format of the attachment string
     * @param preserveDates Whether to keep the original date of attachment or not.
     */
    MapiAttachment(String attachName, String attachContentId, byte[] attachData, int attachNum, int format,
                   boolean preserveDates) {
        this();
        initInlineAttachment(attachName, attachContentId, attachData, attachNum, format, preserveDates);
    }


    /**
     * Initializes new attachment instance
     *
     * @param attachName    Name (long file name) of attachment
     * @param attachMsg     The instance of MapiMessage
     * @param attachNum     Number of the attachment
     * @param format        Format of attachment string
     * @param preserveDates Whether to keep the original date of attachment or not.
     */
    MapiAttachment(String attachName, MapiMessage attachMsg, int attachNum, int format, boolean preserveDates)

    {
        this();
        Preconditions.requireNonNull(attachMsg, zblv.a(new byte[]{}));

        this.longFileName = attachName;

        this.codePage = attachMsg.codePage;
        initMessageAttachment(attachName, attachMsg, attachNum, format, preserveDates);
    }

    /**
     * Items id of attachment.
     *
     * @return String
     */
    public String getItemId() {
        MapiProperty prop = getProperty(KnownPropertyList.OBJECT_URI);
        return prop != null ? prop.getString() : null;
    }

    /**
     * Items id of attachment.
     *
     * @param itemId String
     */
    final void setItemId(String itemId) {
        setProperty(KnownPropertyList.OBJECT_URI, itemId);
    }


    /**
     * Gets attachment file extension
     *
     * @return The extension of the attachment include dot
     */
    public final String getExtension() {
        // PR_ATTACH_EXTENSION
        return tryGetPropertyString(922943518L);
    }

    /**
     * Gets property stream of attachment.
     */
    public final MapiPropertyStream getPropertyStream() {
        return new MapiAttachmentPropertyStream(getProperties());
    }

    /**
     * Gets collection of sub-storages.
     */
    public final MapiPropertyCollection getSubStorages() {
        return getFilteredProperties();
    }

    /**
     * Gets MapiAttachment file name
     *
     * @return String
     */
    public final String getFileName() {
        int dataOffset = getDataOffset();
        // PR_ATTACH_FILENAME
        if (dataOffset > 0)
            return tryGetPropertyString(923009054L, dataOffset);
        return tryGetPropertyString(923009054L);
    }


    /**
     * Gets actual long file name (may be different from <see cref="P:Aspose.Email.Outlook.MapiAttachment.FileName"></see> property)
     *
     * @return String
     */
    public final String getLongFileName() {
        int dataOffset = getDataOffset();
        // PR_ATTACH_LONG_FILENAME
        if (dataOffset > 0)
            return tryGetPropertyString(923205662L, dataOffset);
        return longFileName;
    }

    /**
     * Gets the attachment's display name (may be different from <see cref="FileName"></see> property).
     *
     * @return String
     */
    public final String getDisplayName() {
        int dataOffset = getDataOffset();
        // PR_DISPLAY_NAME
        if (dataOffset > 0)
            return tryGetPropertyString(805371934L, dataOffset);
        return tryGetPropertyString(805371934L);
    }


    /**
     * Gets MIME tag of attachment
     *
     * @return String
     */
    public final String getMimeTag() {
        // PR_ATTACH_MIME_TAG
        return tryGetPropertyString(923664414L);
    }


    /**
     * Gets a value that presents the actual data of the attachment as an array of bytes.
     *
     * @return byte[]
     */
    public final byte[] getBinaryData() {
        // PR_ATTACH_DATA_BIN
        return getPropertyBytes(922812674L);
    }


    /**
     * Sets a value that presents the actual data of the attachment as an array of bytes.
     *
     * @param value byte[]
     */
    public final void setBinaryData(byte[] value) {
        if (value == null)
            throw new ArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
        setPropertyData(922812674L, value);
    }

    /**
     * Gets content of attachment depending on source
     *
     * @return Object
     */
    public final Object getContent() {
        PropertyStore storage = new PropertyStore();
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            if (!prop.isSubStorage())
                continue;
            String propertyId = StringUtils.format(zblv.a(new byte[]{}), new Object[]{Long.valueOf(prop.getTag())});
            switch ((int) (prop.getTag() & 0xffffL)) {
                // PT_MV_BINARY
                case 4354:
                    MemoryStream lengthStream = new MemoryStream();
                    try {
                        int index = 0;
                        for (Object entry : prop.getMVEntries()) {
                            byte[] data = CastHelper.safeCast(entry, byte[].class);
                            if (data == null)
                                continue;
                            byte[] datalen = new byte[8];
                            ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(data.length)), 0, Array.boxing(datalen), 0, 4);
                            lengthStream.write(datalen, 0, datalen.length);
                            storage.addStream(StringUtils.format(
                                    zblv.a(new byte[]{}), new Object[]{propertyId, Integer.valueOf(index)}),
                                    new MemoryStream(data));
                            index++;
                        }
                        storage.addStream(propertyId, new MemoryStream(lengthStream.toArray()));
                    } finally {
                        if (lengthStream != null)
                            lengthStream.dispose();
                    }
                    break;
                default:
                    storage.addStream(propertyId, new MemoryStream(prop.getData()));
                    break;
            }
        }
        MapiPropertyStream propertyStream = new MapiAttachmentPropertyStream(getProperties());
        storage.addItem(propertyStream.getName(), propertyStream.getContent());
        return storage;
    }

    /**
     * Gets resolved name
     *
     * @return String
     */
    final String getResolvedName() {
        if (StringUtils.isNullOrEmpty(resolvedName)) {
            // PR_ATTACH_CONTENT_ID
            resolvedName = tryGetPropertyString(923926558L);
            if (StringUtils.isNullOrEmpty(resolvedName) && !StringUtils.isNullOrEmpty(getLongFileName())) {
                resolvedName = StringUtils.replace(getLongFileName(), " ", "_");
            }

            if (StringUtils.isNullOrEmpty(resolvedName)) {
                resolvedName = StringUtils.concat(new String[]{
                        zblv.a(new byte[]{}),
                        GuidGenerator.newGuid().toString("")});
            }
        }
        return resolvedName;
    }

    /**
     * Gets the object data
     *
     * @return MapiObjectProperty
     */
    public final MapiObjectProperty getObjectData() {
        // PR_ATTACH_DATA_OBJ
        MapiObjectProperty property = CastHelper.safeCast(properties.get_Item(922812429L),
                MapiObjectProperty.class);
        if (property == null)
            return null;
        return property;
    }

    /**
     * Gets the required object data
     *
     * @return MapiObjectProperty
     */
    final MapiObjectProperty getRequiredObjectData() {
        MapiObjectProperty property = CastHelper.safeCast(properties.get_Item(922812429L),
                MapiObjectProperty.class);
        Preconditions.requireNonNull(property,
                zblv.a(new byte[]{}));

        return property;
    }

    /**
     * Sets named property mapping storage
     *
     * @param namedPropertyMappingStorage Storage object
     */
    final void setNamedPropertyMappingStorage(MapiNamedPropertyMappingStorage namedPropertyMappingStorage) {
        this.namedPropertyMappingStorage = namedPropertyMappingStorage;
    }

    /**
     * Gets collection of properties representing named properties, the tag of property in this collection is specially computed tag from the original tag and property set id
     *
     * @return MapiPropertyCollection
     */
    public final MapiPropertyCollection getNamedProperties() {
        if (namedPropertyMappingStorage != null)
            return properties.mapNamedProperties(namedPropertyMappingStorage);
        return parentItem != null ? properties.mapNamedProperties(parentItem
                .getNamedPropertyMapping()) : new MapiPropertyCollection();
    }

    final boolean isFlagSet() {
        // PR_ATTACHMENT_HIDDEN
        MapiProperty property = properties.get_Item(2147352587L);
        if (property == null)
            return false;
        return property.getBoolean();
    }


    /**
     * Saves the attachment to file
     *
     * @param filename The filename to save attachment
     */
    public final void save(String filename) {
        if (filename == null)
            throw new ArgumentNullException(zblv.a(new byte[]{}));

        FileStream fileStream = FileUtils.create(filename);
        try {
            writeContent(fileStream);
            if (LicenseManager.isValidated())
                Metered.reportConsumption(fileStream);
        } finally {
            if (fileStream != null)
                fileStream.dispose();
        }
    }

    /**
     * Save attachment to output stream
     *
     * @param outputStream The stream to save the attachment to.
     */
    public final void save(OutputStream outputStream) {
        ActionRunner.run(new StreamAction(outputStream) {
            @Override
            public void invoke(Stream stream) {
                MapiAttachment.this.saveToStream(stream);
            }
        });
    }

    /**
     * Saves the attachment to a stream
     *
     * @param outputStream The stream to write the attachment data to
     */
    void saveToStream(Stream outputStream) {
        if (LicenseManager.isValidated())
            Metered.reportUsage();
        writeContent(outputStream);
    }

    /**
     * Writes content of attachment
     *
     * @param stream output stream
     */
    final void writeContent(Stream stream) {
        if (stream == null)
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        if (getBinaryData() != null) {
            // Data with a recognized header is written without its first 128 bytes
            if (TextCodec.isValidHeader(getBinaryData()))
                stream.write(getBinaryData(), 128, getBinaryData().length - 128);
            else
                stream.write(getBinaryData(), 0, getBinaryData().length);
        } else {
            if (getObjectData() == null || getRequiredObjectData().getData() == null)
                throw new InvalidOperationException(
                        zblv.a(new byte[]{}));
            if (getRequiredObjectData().getProperties().containsKey(3L) &&
                    zblv.a(new byte[]{})
                            .equals(getRequiredObjectData().getProperties().get_Item(3L)
                                    .getName())) {
                stream.write(getRequiredObjectData().getProperties().get_Item(3L)
                                .getData(),
                        0, getRequiredObjectData().getProperties().get_Item(3L)
                                .getData().length);
            } else {
                if (getRequiredObjectData().getProperties().containsKey(5L) &&
                        zblv.a(new byte[]{})
                                .equals(getRequiredObjectData().getProperties().get_Item(5L)
                                        .getName())) {
                    stream.write(getRequiredObjectData().getProperties().get_Item(5L)
                                    .getData(),
                            0, getRequiredObjectData().getProperties().get_Item(5L)
                                    .getData().length);
                } else {
                    if (getRequiredObjectData().isOutlookMessage()) {
                        writeOutlookMessage(parentItem, stream);
                    } else {
                        stream.write(getRequiredObjectData().getData(), 0,
                                getRequiredObjectData().getData().length);
                    }
                }
            }
        }
    }

    /**
     * Sets property value
     *
     * @param value The MapiProperty instance
     */
    @Override
    public void setProperty(MapiProperty value) {
        super.setProperty(value);
        // PR_ATTACH_LONG_FILENAME (8-bit or Unicode)
        if (value.getTag() == 923205662L || value.getTag() == 923205663L)
            longFileName = tryGetPropertyString(923205662L);
    }

    /**
     * Removes the property
     *
     * @param propertyTag The property tag
     */
    public final void removeProperty(long propertyTag) {
        getProperties().remove(propertyTag);
    }

    /**
     * Creates the map node of the attachment property stream.
     *
     * @param nodeName Name of the node
     * @return The instance of the MAPINode
     */
    @Override
    public EntryHandler createMapiNode(String nodeName) {
        return NodeFactory.getInstance().createFromString(nodeName);
    }

    /**
     * Sets parent item
     *
     * @param value MapiMessageItemBase
     */
    final void setParentItem(MapiMessageItemBase value) {
        parentItem = value;
        if (parentItem != null)
            codePage = parentItem.getCodePage();
    }

    /**
     * Writes outlook message on stream.
     *
     * @param item   MapiMessageItemBase
     * @param stream Stream
     */
    private void writeOutlookMessage(MapiMessageItemBase item, Stream stream) {
        MapiMessage attachMessage = MapiMessage.readEmbeddedMessage(getObjectData(), (Object) null);
        if (namedPropertyMappingStorage != null) {
            attachMessage.setNamedPropertyMapping(namedPropertyMappingStorage);
        } else {
            attachMessage.setNamedPropertyMapping(item.getNamedPropertyMapping());
        }

        attachMessage.saveMsgToStream(stream);
    }

    /**
     * Initializes file attachment
     *
     * @param attachName    Name of attachment
     * @param attachData    Attachment data
     * @param attachNum     Number of the attachment
     * @param format        Format of attachment string
     * @param preserveDates Whether to keep the original date of the attachment or not.
     */
    private void initFileAttachment(String attachName, byte[] attachData, int attachNum, int format,
                                    boolean preserveDates) {
        initBaseProperties(attachName, attachNum, format, preserveDates);
        setFileNames(attachName, attachNum, format);
        // PR_OBJECT_TYPE
        setPropertyLong(268304387L, 7L);
        // PR_ATTACH_METHOD
        setPropertyLong(923074563L, 1L);
        // PR_ATTACH_DATA_BIN
        setPropertyData(922812674L, attachData);
        // PR_ATTACH_SIZE
        setPropertyLong(236978179L, getProperties().containsKey(236978179L) ? getPropertyCount() : getPropertyCount() + 4);
    }

    /**
     * Initializes inline attachment
     *
     * @param attachName    Name of attachment
     * @param contentId     Content ID of attachment
     * @param attachData    Attachment data
     * @param attachNum     Number of the attachment
     * @param format        Format of attachment string
     * @param preserveDates Whether to keep the original date of the attachment or not.
     */
    private void initInlineAttachment(String attachName, String contentId, byte[] attachData, int attachNum, int format,
                                      boolean preserveDates) {
        initAttachmentProperties(attachName, contentId, attachNum, format, preserveDates);
        // PR_OBJECT_TYPE
        setPropertyLong(268304387L, 7L);
        // PR_ATTACH_METHOD
        setPropertyLong(923074563L, 1L);
        // PR_ATTACH_DATA_BIN
        setPropertyData(922812674L, attachData);
        // PR_ATTACH_SIZE
        setPropertyLong(236978179L, getProperties().containsKey(236978179L) ? getPropertyCount() : getPropertyCount() + 4);
    }

    final int getPropertyCount() {
        return getProperties().getTotalLength();
    }

    /**
     * Initializes message attachment
     *
     * @param attachName    Name of attachment
     * @param attachMsg     MapiMessage instance
     * @param attachNum     Number of the attachment
     * @param format        Format of attachment string
     * @param preserveDates Whether to keep the original date of the attachment or not.
     */
    private void initMessageAttachment(String attachName, MapiMessage attachMsg, int attachNum, int format,
                                       boolean preserveDates) {
        initBaseProperties(attachName, attachNum, format, preserveDates);
        // PR_OBJECT_TYPE
        setPropertyLong(268304387L, 7L);
        // PR_ATTACH_METHOD
        setPropertyLong(923074563L, 5L);
        if (attachName != null) {
            String attchName = StringUtils.endsWith(attachName, zblv.a(new byte[]{}))
                    ? StringUtils.substring(attachName, 0, attachName.length() - 4)
                    : (attachName);
            // PR_DISPLAY_NAME and PR_ATTACH_FILENAME
            setStringPropertyWithFlag(805371934L, attchName, format);
            setStringPropertyWithFlag(923009054L, attchName, format);
        }

        MemoryStream msgStream = new MemoryStream();
        attachMsg.saveMsgToStream(msgStream);
        // PR_ATTACH_SIZE
        setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, msgStream.getLength()));
        // PR_ATTACH_DATA_OBJ
        MapiObjectProperty objectProperty = new MapiObjectProperty(922812429L);
        objectProperty.setData(msgStream.toArray());
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) attachMsg.getProperties().getValues()) {
            if (prop.isNamed() && !attachMsg.getNamedProperties().containsKey(prop.getTag()))
                continue;
            objectProperty.getProperties().add(prop.getTag(), prop);
        }
        objectProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
        setProperty(objectProperty);
    }

    /**
     * Initializes attachment properties
     *
     * @param attachName    Name of attachment
     * @param contentId     Content ID of attachment
     * @param attachNum     Number of the attachment
     * @param format        Format of attachment string
     * @param preserveDates Whether to keep the original date of the attachment or not.
     */
    private void initAttachmentProperties(String attachName, String contentId, int attachNum, int format,
                                          boolean preserveDates) {
        // PR_ATTACH_NUM
        setPropertyLong(237043715L, attachNum);
        // PR_ACCESS
        setPropertyLong(267649027L, 2L);
        // PR_ACCESS_LEVEL
        setPropertyLong(267845635L, 0L);
        // PR_RENDERING_POSITION
        setPropertyLong(923467779L, 4294967295L);
        // PR_ATTACHMENT_LINKID
        setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        // PR_ATTACHMENT_FLAGS
        setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
        // PR_RECORD_KEY
        setPropertyData(267976962L, ContentUtils.toLittleEndian4(attachNum));
        // PR_DISPLAY_NAME
        setStringPropertyWithFlag(805371934L, attachName, format);
        // PR_ATTACH_ENCODING
        setPropertyData(922878210L, new byte[0]);
        if (!preserveDates) {
            // PR_CREATION_TIME, PR_LAST_MODIFICATION_TIME, PR_EXCEPTION_STARTTIME, PR_EXCEPTION_ENDTIME
            setPropertyDateTime(805765184L, DateTime.getNow().Clone());
            setPropertyDateTime(805830720L, DateTime.getNow().Clone());
            setPropertyDateTime(2147156032L, DateTime.getNow().Clone());
            setPropertyDateTime(2147221568L, DateTime.getNow().Clone());
        }
        // PR_STORE_SUPPORT_MASK
        setPropertyLong(873267203L,
                format == 1 ? 265849 : 134777);
        // PR_ATTACH_CONTENT_ID
        setStringPropertyWithFlag(923926558L, contentId, format);
        // PR_ATTACH_LONG_FILENAME
        if (!StringUtils.isNullOrEmpty(attachName)) {
            setStringPropertyWithFlag(923205662L, attachName, format);
        }

    }

    /**
     * Initializes base properties
     *
     * @param attachName    Name of attachment
     * @param attachNum     Number of the attachment
     * @param format        Format of attachment string
     * @param preserveDates Whether to keep the original date of the attachment or not.
     */
    private void initBaseProperties(String attachName, int attachNum, int format, boolean preserveDates) {
        // PR_ATTACH_NUM
        setPropertyLong(237043715L, attachNum);
        // PR_ACCESS
        setPropertyLong(267649027L, 2L);
        // PR_ACCESS_LEVEL
        setPropertyLong(267845635L, 0L);
        // PR_RENDERING_POSITION
        setPropertyLong(923467779L, 4294967295L);
        // PR_ATTACH_FLAGS
        setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
        // PR_ATTACHMENT_LINKID
        setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        // PR_ATTACHMENT_FLAGS
        setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
        // PR_RECORD_KEY
        setPropertyData(267976962L, ContentUtils.toLittleEndian4(attachNum));
        if (!preserveDates) {
            // PR_CREATION_TIME, PR_LAST_MODIFICATION_TIME, PR_EXCEPTION_STARTTIME, PR_EXCEPTION_ENDTIME
            setPropertyDateTime(805765184L, DateTime.getNow().Clone());
            setPropertyDateTime(805830720L, DateTime.getNow().Clone());
            setPropertyDateTime(2147156032L, DateTime.getNow().Clone());
            setPropertyDateTime(2147221568L, DateTime.getNow().Clone());
        }
        // PR_STORE_SUPPORT_MASK
        setPropertyLong(873267203L,
                format == 1 ? 265849 : 134777);
    }

    /**
     * Sets file names of attachment
     *
     * @param fileName Name of attachment file
     * @param index    Index of attachment
     * @param format   The format of string
     */
    private void setFileNames(String fileName, int index, int format) {
        // PR_DISPLAY_NAME
        if (fileName != null &&
                !zblv.a(new byte[]{}).equals(fileName))
            setStringPropertyWithFlag(805371934L, fileName, format);
        if (fileName == null)
            fileName = StringUtils.format(
                    zblv.a(new byte[]{}), new Object[]{Integer.valueOf(index + 1)});
        if (zblv.a(new byte[]{}).equals(fileName)) {
            setStringPropertyWithFlag(923009054L, zblv.a(new byte[]{}), format);
            setStringPropertyWithFlag(923205662L, zblv.a(new byte[]{}), format);
        } else {
            String[] fnameParts = StringUtils.split(fileName, new char[]{});
            String extension = fnameParts[fnameParts.length - 1];
            // Short (8.3 style) name limited to 12 characters
            String shortFileName = (fileName.length() > 12)
                    ? (extension.length() > 0 && extension
                    .length() < 12 ? StringUtils.concat(new String[]{StringUtils.substring(fileName, 0, 12 -
                    extension.length() - 1), ".", extension}) : StringUtils.substring(fileName, 0, 12))
                    : (fileName);
            longFileName = fileName;
            // PR_ATTACH_FILENAME and PR_ATTACH_LONG_FILENAME
            setStringPropertyWithFlag(923009054L, shortFileName, format);
            setStringPropertyWithFlag(923205662L, longFileName, format);
            if (fnameParts.length > 1 && extension.length() > 0) {
                // PR_ATTACH_EXTENSION
                setStringPropertyWithFlag(922943518L, StringUtils.concat(new String[]{".",
                        extension}), format);
            }
        }
    }


    /**
     * Returns cloned instance
     * @return Cloned instance
     */
    final MapiAttachment copy() {
        MapiAttachment ma = new MapiAttachment();
        ma.parentItem = this.parentItem;
        ma.longFileName = this.longFileName;
        getProperties().copyPropertiesTo(ma.getProperties());
        return ma;
    }

    /**
     * Saves attachment content to memory stream
     *
     * @return MemoryStream
     */
    final MemoryStream toMemoryStream() {
        MemoryStream attachStream = new MemoryStream();
        writeContent(attachStream);
        return attachStream;
    }

    /**
     * Loads a message from the attachment content
     *
     * @return MapiMessage
     */
    final MapiMessage toMapiMessage() {
        MemoryStream stream = new MemoryStream();
        try {
            writeContent(stream);
            return MapiMessage.loadFromStreamDefault(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Gets property with descriptor
     *
     * @param pd Property descriptor
     * @return Property
     */
    @Override
    public MapiProperty getProperty(PropertyDescriptor pd) {
        MapiProperty property = getProperties().getProperty(pd);
        if (property != null) {
            return property;
        }
        if (parentItem == null) {
            return null;
        }
        return parentItem.getProperty(pd);
    }

    /**
     * Resolves a named property through the mapping storage, the parent item or the base implementation.
     */
    @Override
    boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty) {
        return this.namedPropertyMappingStorage != null ? this.namedPropertyMappingStorage.resolveNamedProperty(property,
                namedProperty) : (this.parentItem != null ? this.parentItem.resolveNamedProperty(property,
                namedProperty) : super.resolveNamedProperty(property, namedProperty));
    }

    /**
     * Sets property with descriptor
     *
     * @param pd    Property descriptor
     * @param value Value of the property
     */
    @Override
    public void setProperty(PropertyDescriptor pd, Object value) {
        byte[] data = PropertyDescriptor.toBytes(pd, value);
        PidLidPropertyDescriptor namedDescriptor = CastHelper.safeCast(pd, PidLidPropertyDescriptor.class);
        if (namedDescriptor != null) {
            parentItem.setNamedProperty(namedDescriptor.getDataType(), data,
                    namedDescriptor.getLongId(), namedDescriptor.getPropertySetHolder().getGuid());
        } else {
            if (CastHelper.isInstance(pd, PidNamePropertyDescriptor.class)) {
                PidNamePropertyDescriptor nameDescriptor = (PidNamePropertyDescriptor) pd;
                parentItem.setNamedPropertyByName(nameDescriptor.getDataType(), data,
                        nameDescriptor.getName(), nameDescriptor.getPropertySetHolder().getGuid());
            } else {
                if (CastHelper.isInstance(pd, PidTagPropertyDescriptor.class)) {
                    PidTagPropertyDescriptor tagDescriptor = (PidTagPropertyDescriptor) pd;
                    if (getProperties().containsKey(tagDescriptor.getTag())) {
                        getProperties().remove(tagDescriptor.getTag());
                    }
                    setProperty(MapiProperty.createMapiPropertyFromBytes(tagDescriptor.getTag(), data));
                }
            }
        }
    }

    /**
     * Gets the code page to read strings with, taken from the parent item when it applies
     *
     * @return Code page, or 0 when none applies
     */
    private int getDataOffset() {
        int dataOffset = 0;
        if (parentItem != null && !ContentUtils.isCodePageCompatible(parentItem)
                && parentItem.getBodyType() == 0) {
            dataOffset = ContentUtils.getCodePageFromContainer(parentItem);
        }
        return dataOffset;
    }
}
