package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.NumberFormatter;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.Startup;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;

public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable
    , Closeable
{
    private static final String categoriesName = StringDecoder.decode(new byte[]{});
    protected MapiAttachmentCollection attachments;
    protected MapiRecipientCollection recipients;
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
    private boolean disposed;

    protected MapiMessageItemBase()
    {
        initRecipientsAndAttachments();
        initNamedPropertyMappingStorage();
    }

    protected MapiMessageItemBase(MapiPropertyCollection properties)
    {
        super(properties);
        initRecipientsAndAttachments();
        initNamedPropertyMappingStorage();
    }

    /** @return 
     * The item identifier stored in the object URI property, or null if it is not set.*/
    public String getItemId()
    {
        MapiProperty property = getProperty(KnownPropertyList.OBJECT_URI);
        return property != null ? property.getString() : null;
    }

    void setItemId(String value)
    {
        if (value == null)
        {
            this.getProperties().remove(KnownPropertyList.OBJECT_URI.getTag());
        }
        else
        {
            this.setProperty(KnownPropertyList.OBJECT_URI, value);
        }
    }

    static void setPriority(MapiMessageItemBase item, MailPriority priority)
    {
        long exchImportance = 0;
        long pidTagPriority = 1;

        switch (priority)
        {
            case High:
                exchImportance = 1;
                pidTagPriority = 2;
                break;
            case Low:
                exchImportance = 0xFFFFFFFFL;
                pidTagPriority = 0;
                break;
            default:
                break;
        }

        item.setPropertyLong(2490371L, exchImportance);
        item.setPropertyLong(1507331L, pidTagPriority);
    }

    /**
     Gets property by definition.
     
     @param pd 
     @return MapiProperty
    */
    @Override
    public MapiProperty getProperty(PropertyDescriptor pd)
    {
        MapiProperty property = this.getProperties().getProperty(pd);
        if (property == null)
        {
            property = this.getNamedProperties().getProperty(pd);
        }

        return property;
    }

    /**
     Resolves whether the property defined by name in externalProperty can be set to the one 
     in localProperties.
     
     @param externalProperty The property defined by name.
     @param localProperties Properties, among which there is can exist the property to set.
     @return True when the property has been set; otherwise, false.
    */
    @Override
    boolean resolveNamedProperty(MapiProperty externalProperty, MapiNamedProperty[] localProperties)
    {
        return namedPropertyMappingStorage.resolveNamedProperty(externalProperty, localProperties);
    }

    /**
     Allow user to set any property using property definition.
     
     @param pd 
     @param value 
    */
    @Override
    public void setProperty(PropertyDescriptor pd, Object value)
    {
        Preconditions.requireNonNull(pd, "");

        byte[] valueBytes = PropertyDescriptor.getValueBytes(pd, value);

        {
            PidTagPropertyDescriptor mapiPropertyDescriptor = CastHelper.safeCast(pd, PidTagPropertyDescriptor.class);
            if ((mapiPropertyDescriptor != null))
            {
                if (getProperties().containsKey(mapiPropertyDescriptor.getTag()))
                {
                    getProperties().remove(mapiPropertyDescriptor.getTag());
                }

                this.setProperty(MapiProperty.createMapiPropertyFromBytes(mapiPropertyDescriptor.getTag(), valueBytes));
                return;
            }
        }

        {
            PidLidPropertyDescriptor idPropertyDescriptor = CastHelper.safeCast(pd, PidLidPropertyDescriptor.class);
            if ((idPropertyDescriptor != null))
            {
                if (idPropertyDescriptor.getMultipleValuesDataType() && ObjectComparer.getType(value).isArray())
                {
                    this.setNamedPropertyValues(idPropertyDescriptor.getDataType(), valueBytes, idPropertyDescriptor.getLongId(), idPropertyDescriptor.getPropertySetHolder().Clone(), toGenericList(value));
                }
                else
                {
                    this.setNamedProperty(idPropertyDescriptor.getDataType(), valueBytes, idPropertyDescriptor.getLongId(), idPropertyDescriptor.getPropertySetHolder().Clone());
                }

                return;
            }
        }

        {
            PidNamePropertyDescriptor namePropertyDescriptor = CastHelper.safeCast(pd, PidNamePropertyDescriptor.class);
            if ((namePropertyDescriptor != null))
            {
                if (namePropertyDescriptor.getMultipleValuesDataType() && ObjectComparer.getType(value).isArray())
                {
                    this.setNamedPropertyByNameValues(namePropertyDescriptor.getDataType(), valueBytes, namePropertyDescriptor.getName(), namePropertyDescriptor.getPropertySetHolder().Clone(), toGenericList(value));
                }
                else
                {
                    this.setNamedPropertyByName(namePropertyDescriptor.getDataType(), valueBytes, namePropertyDescriptor.getName(), namePropertyDescriptor.getPropertySetHolder().Clone());
                }
            }
        }
    }

    private IGenericList<Object> toGenericList(Object value)
    {
        IGenericList<Object> list = new List<Object>();
        if (CastHelper.isInstance(value, IEnumerable.class))
        {
            for (Object item : (IEnumerable)((value instanceof IEnumerable) ? value : null))
            {
                list.addItem(item);
            }
        }

        return list;
    }

    /** @return 
     * Returns a collection of attachments for the message item.
     * Note that this property cannot be set.</returns>*/
    public final MapiAttachmentCollection getAttachments()
    {
        checkIsDisposed();
        return attachments;
    }

    final void setAttachments(MapiAttachmentCollection value)
    {
        checkIsDisposed();
        attachments = value;
    }

    /** @return 
     * Returns a MapiPropertyStream object.</returns>*/
    public final MapiPropertyStream getPropertyStream()
    {
        checkIsDisposed();
        return new MapiMessagePropertyStream(this);
    }

    /** @return 
     * Returns a collection of named properties for the message item.
     * Note that this property cannot be set.</returns>*/
    public final MapiPropertyCollection getNamedProperties()
    {
        checkIsDisposed();
        return properties.mapNamedProperties(namedPropertyMappingStorage);
    }

    /** @return 
     * Returns the MapiRecipientCollection of the message item.</returns>*/
    public final MapiRecipientCollection getRecipients()
    {
        checkIsDisposed();
        return recipients;
    }

    /**
     Adds the given recipients and refreshes the display name properties of each recipient type.
    */
    public final void setRecipients(MapiRecipientCollection value)
    {
        Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        List<Integer> groupTypesToProcess = new List<Integer>();

        for (MapiRecipient recipient : value)
        {
            if (!groupTypesToProcess.containsItem(recipient.getRecipientType()))
            {
                groupTypesToProcess.addItem(recipient.getRecipientType());
            }

            recipients.addValidated(recipient.getEmailAddress(), recipient.getAddressType(), recipient.getDisplayName(), recipient.getRecipientType(), false);
        }

        // Renew recipients names for each recipient type
        for (Integer type : groupTypesToProcess)
        {
            setRecipientNames(type);
        }
    }

    /** @return 
     * Returns a collection of MapiPropertyCollection objects. Represents collections of any
     * additional properties (substorages) contained within the MapiMessage.
     * Note that this property cannot be set.</returns>*/
    public final MapiPropertyCollection getSubStorages()
    {
        checkIsDisposed();
        return getFilteredProperties();
    }

    /** @return 
     * Gets mapped named properties for MapiMessageItemBase.</returns>*/
    public final MapiNamedPropertyMappingStorage getNamedPropertyMapping()
    {
        checkIsDisposed();
        return namedPropertyMappingStorage;
    }

    /** @return 
     * Gets prefix of message subject.</returns>*/
    public final String getSubjectPrefix()
    {
        checkIsDisposed();
        return tryGetPropertyString(3997726L);
    }

    public final int getBodyType()
    {
        checkIsDisposed();

        if (getProperties().containsKey(269025538L) && (getProperties().get_Item(269025538L).getData() != null && getProperties().get_Item(269025538L).getData().length > 16))
        {
            byte[] data = new RtfCompressor().decompress(getProperties().get_Item(269025538L).getData(), 100);
            EncodingProvider encoding = EncodingUtils.fromCodePage(codePage);

            // Every second byte being zero indicates UTF-16 content.
            if (data != null && data.length > 4 && ((data[1] & 0xff) == 0x00) && ((data[3] & 0xff) == 0x00))
            {
                encoding = EncodingProvider.getUnicode();
            }

            return detectBodyFormat(encoding.getString(data));
        }

        if (getProperties().containsKey(269680898L) || getProperties().containsKey(269680670L))
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    public final String getBodyRtf()
    {
        checkIsDisposed();

        String rtf = readBodyText();

        if (this.detectBodyFormat(rtf) == 2)
        {
            return EncodingProvider.getDefault().getString(TextCodec.extractRtf(getProperties().getSerializedData()));
        }
        else
        {
            return rtf;
        }
    }

    public final void setBodyRtf(String value)
    {
        setBodyRtf(value, false);
    }

    public final void setBodyRtf(String value, boolean compression)
    {
        checkIsDisposed();
        if (value == null)
        {
            value = StringUtils.EMPTY;
        }

        Integer codePage = RtfCodePage.detect(value);
        EncodingProvider encoding = codePage != null ? EncodingUtils.fromCodePage(codePage) : EncodingProvider.getDefault();
        byte[] rtfRawContent = encoding.getBytes(value);

        // Plain text body derived from the RTF content
        String codec = StringUtils.equals(value, StringUtils.EMPTY) ? StringUtils.EMPTY
                     : isStoreUnicodeOk() ? TextCodec.encodeStream(new MemoryStream(rtfRawContent), EncodingProvider.getUTF8())
                     : TextCodec.encodeStream(new MemoryStream(rtfRawContent), encoding);

        getProperties().add(269025538L, compression ? new CompressedStringProperty(rtfRawContent, true) : new CompressedStringProperty(rtfRawContent));
        setStringPropertyWithEncoding(268435486L, codec, encoding);
    }

    private boolean hasBodyData()
    {
        return getProperties().containsKey(269025538L) && getProperties().get_Item(269025538L).getData() != null
            && getProperties().get_Item(269025538L).getData().length > 0;
    }

    public final String getBodyHtml()
    {
        checkIsDisposed();

        if ((getMessageFlags() & 8L) == 8L
            && this.hasBodyData()
            || !getProperties().containsKey(269680898L))
        {
            if (getProperties().containsKey(269680670L))
            {
                int[] bodyBinaryEncodingHolder = { 0 };
                boolean isDefined = tryGetPropertyInt32(1071513603L, bodyBinaryEncodingHolder);
                int bodyBinaryEncodig = bodyBinaryEncodingHolder[0];

                if (isDefined)
                {
                    EncodingProvider encoding;
                    try
                    {
                        encoding = EncodingUtils.fromCodePage(bodyBinaryEncodig);
                    }
                    catch (RuntimeException e)
                    {
                        encoding = EncodingUtils.fromCodePage(getCodePage());
                    }

                    return encoding.getString(getProperties().get_Item(269680670L).getData());
                }
                else
                {
                    return EncodingProvider.getDefault().getString(getProperties().get_Item(269680670L).getData());
                }
            }
            else
            {
                if (StringUtils.isNullOrEmpty(this.getBodyRtf()))
                {
                    return StringUtils.EMPTY;
                }

                if (this.getBodyType() == 0)
                {

                    // convert the plain text body to HTML
                    return !StringUtils.isNullOrEmpty(this.getBody()) ? TextCodec.packText(this.getBody()) : StringUtils.EMPTY;
                }
                else
                {
                    byte[] streamByte = getProperties().getSerializedData();
                    if (streamByte != null)
                    {
                        MemoryStream ms = new MemoryStream(streamByte);
                        try
                        {
                            return !isStoreUnicodeOk() && getCodePage() == 65001 ? TextCodec.decodeStream(ms, EncodingProvider.getUTF8()) : TextCodec.decodeStream(ms, null);
                        }
                        finally
                        {
                            if (ms != null)
                            {
                                ms.dispose();
                            }
                        }
                    }
                    return StringUtils.EMPTY;
                }
            }
        }
        else
        {
            int codPage = getCodePage();
            if ((codPage > 0) && (codPage <= 0xFFFF))
            {
                int[] bodyEncodingHolder = { codPage };
                boolean isDefined = tryGetPropertyInt32(1071513603L, bodyEncodingHolder);
                int bodyEncoding = bodyEncodingHolder[0];

                if (isDefined)
                {

                    EncodingProvider encoding;

                    try
                    {
                        encoding = EncodingUtils.fromCodePage(bodyEncoding);
                    }
                    catch (RuntimeException e)
                    {
                        encoding = EncodingUtils.fromCodePage(getCodePage());
                    }

                    return encoding.getString(getProperties().get_Item(269680898L).getData());
                }
                else
                {
                    byte[] streamByte = getProperties().getSerializedData();
                    if (streamByte != null)
                    {
                        MemoryStream ms = new MemoryStream(streamByte);
                        try
                        {
                            return !isStoreUnicodeOk() && getCodePage() == 65001 ? TextCodec.decodeStream(ms, EncodingProvider.getUTF8()) : TextCodec.decodeStream(ms, null);
                        }
                        finally
                        {
                            if (ms != null)
                            {
                                ms.dispose();
                            }
                        }
                    }
                    else
                    {
                        return EncodingUtils.fromCodePage(bodyEncoding).getString(getProperties().get_Item(269680898L).getData());
                    }
                }
            }
            else
            {
                return EncodingProvider.getDefault().getString(getProperties().get_Item(269680898L).getData());
            }
        }
    }

    /** @return 
     * Returns the company names associated with the message, or null if none are set.</returns>*/
    public final String[] getCompanies()
    {
        String[] companies = null;
        long propTag = findNamedPropertyTagById(34105);
        MapiProperty prop = getProperties().get_Item(propTag);
        if (prop != null)
        {
            companies = new String[prop.getMVEntries().size()];
            for (int i = 0; i < prop.getMVEntries().size(); i++)
            {
                companies[i] = prop.getMVEntries().get_Item(i).toString();
            }
        }

        return companies;
    }

    /**
     @param value Sets the company names associated with the message.
    */
    public final void setCompanies(String[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // get/create named property
        long id = findNamedPropertyTagById(34105);
        MapiProperty prop = getProperties().get_Item(id);

        if (prop != null)
        {
            prop.getMVEntries().clear();
            for (String company : value)
            {
                prop.getMVEntries().addItem(company);
            }
        }
        else
        {
            // retrieve the property type
            int pt = this.isStoreUnicodeOk() ? 4127 : 4126;
            List<Object> v = new List<Object>();

            for (String company : value)
            {
                v.addItem(company);
            }

            id = this.getNamedPropertyMapping().getNextAvailablePropertyId(pt);
            MapiProperty mvProperty = new MapiProperty(id, v);

            this.setProperty(mvProperty);
            this.getNamedPropertyMapping().addMappingById(mvProperty, 34105L, KnownPropertySets.COMMON.Clone());
        }
    }

    /** @return 
     * Returns the category names associated with the message, or null if none are set.</returns>*/
    public final String[] getCategories()
    {
        String[] categories = null;
        long propTag = findNamedPropertyTag(categoriesName);
        MapiProperty prop = getProperties().get_Item(propTag);
        if (prop != null)
        {
            categories = new String[prop.getMVEntries().size()];
            for (int i = 0; i < prop.getMVEntries().size(); i++)
            {
                categories[i] = prop.getMVEntries().get_Item(i).toString();
            }
        }

        return categories;
    }

    /**
     @param value Adds the given category names to the message.
    */
    public final void setCategories(String[] value)
    {
        Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        for (String element : value)
        {
            FollowUpManager.addCategoryToItem(this, element);
        }
    }

    /** @return 
     * Gets the mileage of the message.</returns>*/
    public final String getMileage()
    {
        final int PidLidMileage = 0x8534;
        return tryGetPropertyString(findNamedPropertyTagById(PidLidMileage));
    }

    /**
     @param value Sets the mileage of the message; null or empty values are ignored.
    */
    public final void setMileage(String value)
    {
        if (!StringUtils.isNullOrEmpty(value))
        {
            final int PidLidMileage = 0x8534;
            setMappedStringProperty(value, PidLidMileage, KnownPropertySets.COMMON.Clone());
        }
    }

    /** @return 
     * Gets the billing information for the message.</returns>*/
    public final String getBilling()
    {
        final int PidLidBilling = 0x8535;
        return tryGetPropertyString(findNamedPropertyTagById(PidLidBilling));
    }

    /**
     @param value Sets the billing information for the message; null or empty values are ignored.
    */
    public final void setBilling(String value)
    {
        if (!StringUtils.isNullOrEmpty(value))
        {
            final int PidLidBilling = 0x8535;
            setMappedStringProperty(value, PidLidBilling, KnownPropertySets.COMMON.Clone());
        }
    }

    /** @return 
     * Gets the sensitivity of the message item, or 0 if it is not set.</returns>*/
    public final int getSensitivity()
    {
        if (getProperties().containsKey(3538947L))
        {
            return getProperties().get_Item(3538947L).getInt32();
        }

        return 0;
    }

    /**
     @param value Sets the sensitivity of the message item.
    */
    public final void setSensitivity(int value)
    {
        setPropertyLong(3538947L, value);
    }

    final void setMappedStringProperty(String value, int nameId, GuidGenerator nameGuid)
    {
        if (StringUtils.isNullOrEmpty(value))
        {
            return;
        }

        // unicode or non unicode?
        int type = this.isStoreUnicodeOk() ? 31 : 30;
        long id = this.findNamedPropertyTagById(nameId);

        if (getProperties().containsKey(id))
        {
            // item exists
            MapiProperty prop = getProperties().get_Item(id);
            prop.setData(this.getStringEncoding().getBytes(value));
            this.setProperty(prop);
        }
        else
        {
            // does not exist
            this.setNamedProperty(type, this.getStringEncoding().getBytes(value), nameId, nameGuid.Clone());
        }

    }

    /** @return 
     * Returns the message class of the message item.</returns>*/
    @Override
    public final String getMessageClass()
    {
        checkIsDisposed();
        return tryGetPropertyString(1703966L);
    }

    /** @param value
     * Sets the message class of the message item.
    */
    public final void setMessageClass(String value)
    {
        setStringProperty(1703966L, value);
    }

    /** @return 
     * Returns the plain text contents of the message item. Maps to the PR_BODY tag.</returns>*/
    @Override
    public String getBody()
    {
        checkIsDisposed();
        String body = tryGetPropertyString(isStoreUnicodeOk() ? 268435487L : 268435486L);

        if (StringUtils.isBlank(body) || (StringUtils.isNullOrEmpty(body) && this.getBodyType() == 0))
        {
            if ((getProperties().getSerializedData() != null) && getProperties().containsKey(1071513603L))
            {
                int[] bodyBinaryEncodingHolder = { 0 };
                boolean isDefined = this.tryGetPropertyInt32(1071513603L, bodyBinaryEncodingHolder);
                int bodyBinaryEncodig = bodyBinaryEncodingHolder[0];

                if (isDefined)
                {
                    EncodingProvider encoding = isStoreUnicodeOk() ? EncodingProvider.getUnicode() : EncodingUtils.fromCodePage(bodyBinaryEncodig);
                    return TextCodec.encodeStream(new MemoryStream(this.getProperties().getSerializedData()), encoding);
                }
            }

            if (this.getBodyRtf() != null)
            {
                return TextCodec.encodeStream(new MemoryStream(EncodingProvider.getAscii().getBytes(this.getBodyRtf())), null);
            }
        }

        return body;
    }

    /** @param value
     * Sets the plain text contents of the message item. Maps to the PR_BODY tag.
    */
    @Override
    public void setBody(String value)
    {
        checkIsDisposed();
        if (value == null)
        {
            value = StringUtils.EMPTY;
        }

        this.setBodyContent(value, this.getBodyType());
    }

    /** @return 
     * Returns the subject of the message item.</returns>*/
    @Override
    public final String getSubject()
    {
        checkIsDisposed();
        boolean isNativeOutlook = false;
        int bodyEncoding = 0;
        isNativeOutlook = !isStoreUnicodeOk() && codePage == 65001 && this.tryGetPropertyInt32(1072758787L, new int[]{ bodyEncoding });

        if (isNativeOutlook)
        {
            return tryGetPropertyString(3604510L, MessageTextHelper.getSubjectEncoding(this));
        }
        else
        {
            return tryGetPropertyString(3604510L);
        }
    }

    /** @param value
     * Sets the subject of the message item.
    */
    @Override
    public final void setSubject(String value)
    {
        checkIsDisposed();
        if (value == null)
        {
            value = StringUtils.EMPTY;
        }

        value = value.length() > 255 ? StringUtils.substring(value, 0, 255) : value;

        String prefixPattern = StringDecoder.decode(new byte[]{});
        String displaySubject;
        String subjectPrefix;

        if (Regex.isMatch(value, prefixPattern))
        {
            subjectPrefix = Regex.match(value, prefixPattern).getValue();
            displaySubject = StringUtils.substring(value, subjectPrefix.length(), value.length() - subjectPrefix.length());
            if (!StringUtils.equals(subjectPrefix, getSubjectPrefix()))
            {
                setStringProperty(3997726L, subjectPrefix);
            }
        }
        else
        {
            subjectPrefix = StringUtils.EMPTY;
            displaySubject = value;
            setStringProperty(3997726L, subjectPrefix); // Clears any previous subject prefix.
        }

        setStringProperty(236781598L, displaySubject);
        setStringProperty(3604510L, value);
    }

    protected final void setsIMapiMessageItemMembers(String messageClass, String body, String subject)
    {
        if (StringUtils.isNullOrEmpty(messageClass))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        setStringProperty(1703967L, messageClass);

        setBody(body);
        setSubject(subject);
    }

    /**
     Releases the named property mapping, the properties, the recipients and the attachments.
    */
    @Override
    public void dispose()
    {
        if (!disposed)
        {
            namedPropertyMappingStorage = null;

            this.properties = null;
            if (recipients != null)
            {
                recipients.clear();
            }

            if (attachments != null)
            {
                attachments.clear();
            }

            disposed = true;
        }
    }

    /**
     Represents the method that allow to close object and free resources.
    */
    @Override
    public void close()
    {
        dispose();
    }

    protected final void checkIsDisposed()
    {
        if (disposed)
        {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     Transforms this object to MapiMessage.
     
     @return Mapi message object.
    */
    MapiMessage toMapiMessage()
    {
        MapiMessage retval = MapiMessage.fromProperties(getProperties(), false);
        retval.setNamedPropertyMapping(namedPropertyMappingStorage);
        retval.setSubject(getSubject());
        retval.setMileage(getMileage());
        retval.setBilling(getBilling());
        retval.setStringProperty(1703966L, getMessageClass());
        return retval;
    }

    /** Inits an instance of named property mapping storage
    */
    protected final void initNamedPropertyMappingStorage()
    {
        if (namedPropertyMappingStorage == null)
        {
            setNamedPropertyMapping(createNamedPropertyMapping());
        }
    }

    /** Creates the named property mapping object
     * @return Creates and returns named property mapping storage
    */
    private static MapiNamedPropertyMappingStorage createNamedPropertyMapping()
    {
        final long minPropertyId = 0x00030102L;
        long startProperty = minPropertyId;

        final long minKey = 0x00040102L;
        long key = minKey;

        final long indexLimit = 0x00020102L;
        long indexLimitKey = indexLimit;

        MapiNamedPropertyMappingStorage npmStorage = new MapiNamedPropertyMappingStorage();

        // add three empty binary properties to the storage
        MapiProperty nextSlot;
        npmStorage.getProperties().add(startProperty, nextSlot = new MapiProperty(startProperty, new byte[0]));

        nextSlot = new MapiProperty(key, new byte[0]);
        startProperty = key;
        npmStorage.getProperties().add(startProperty, nextSlot);

        startProperty = indexLimitKey;
        nextSlot = new MapiProperty(startProperty, new byte[0]);
        npmStorage.getProperties().add(startProperty, nextSlot);

        return npmStorage;
    }

    /**
     Stores the NamedPropertyMapping for subsequent use.
     @param value Mapped named properties for MapiMessageItemBase
    */
    public final void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
    {
        namedPropertyMappingStorage = value;
    }

    /**
     @param nameId Property name
     @return property tag id on success; otherwise, 1
    */
    final long findNamedPropertyTagById(int nameId)
    {
        for (MapiProperty property : (IGenericCollection<MapiProperty>) getNamedProperties().getValues())
        {
            MapiNamedProperty namedProperty = CastHelper.safeCast(property, MapiNamedProperty.class);
            if ((namedProperty != null) && (((long)namedProperty.nameHash & 0x00000000ffffffffL) == (long)nameId))
            {
                return namedProperty.getTag();
            }
        }

        return 1;
    }

    /**
     @param name Property name
     @return property tag id on success; otherwise, 1
    */
    final long findNamedPropertyTag(String name)
    {
        if (StringUtils.isNullOrEmpty(name))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        for (MapiProperty property : (IGenericCollection<MapiProperty>) getNamedProperties().getValues())
        {
            MapiNamedProperty namedProperty = CastHelper.safeCast(property, MapiNamedProperty.class);
            if ((namedProperty != null) && (namedProperty.getNameId() != null) && (StringUtils.equals(name, namedProperty.getNameId(), (short)5)))
            {
                return namedProperty.getTag();
            }
        }

        return 1;
    }

    /**
     Sets named property using the property definition structure.
     
     @param propertyType Named property definition structure.
     @param propertyBytes The property value.
     @param nameId Property name.
     @param guid Property GUID.
    */
    final void setNamedProperty(int propertyType, byte[] propertyBytes, long nameId, GuidGenerator guid)
    {
        setProperty(createNamedProperty(propertyType, propertyBytes, nameId, guid.Clone()));
    }

    /**
     Sets multiple values to named property using the property definition structure.
     
     @param propertyType Named property definition structure.
     @param propertyBytes The property value.
     @param nameId Property name.
     @param guid Property GUID.
     @param values Multiple values to set to common property.
    */
    final void setNamedPropertyValues(int propertyType, byte[] propertyBytes, long nameId, GuidGenerator guid, IGenericList<Object> values)
    {
        MapiNamedProperty property = createNamedProperty(propertyType, propertyBytes, nameId, guid.Clone());

        property.setMultipleValues(values);

        setProperty(property);
    }

    /**
     Sets named property using the name parameter.
     
     @param propertyType The property definition structure
     @param propertyBytes The property value.
     @param name Property name.
     @param guid Property guid.
    */
    final void setNamedPropertyByName(int propertyType, byte[] propertyBytes, String name, GuidGenerator guid)
    {
        setProperty(createNamedPropertyByName(propertyType, propertyBytes, name, guid.Clone()));
    }

    /**
     Sets multiple values to named property using the name parameter.
     
     @param propertyType The property definition structure
     @param propertyBytes The property value.
     @param name Property name.
     @param guid Property guid.
     @param values Multiple values to set to common property.
    */
    final void setNamedPropertyByNameValues(int propertyType, byte[] propertyBytes, String name, GuidGenerator guid, IGenericList<Object> values)
    {
        MapiNamedProperty property = createNamedPropertyByName(propertyType, propertyBytes, name, guid.Clone());

        property.setMultipleValues(values);

        setProperty(property);
    }

    /**
     Stores a named property.
     
     @param message Message that stores the property value.
     @param propertyType Type of the property.
     @param propertyBytes Property value in byte array format.
     @param propertyId Property name (String) or numeric id (Long).
     @param guidGenerator Property GUID.
     @return The tag of the stored property.
    */
    final long storeNamedProperty(MapiMessage message, int propertyType, byte[] propertyBytes, Object propertyId, GuidGenerator guidGenerator)
    {
        Preconditions.requireNonNull(message, StringDecoder.decode(new byte[]{}));

        long pidId = this.getNamedPropertyMapping().getNextAvailablePropertyId(propertyType);
        MapiProperty nameProperty = MapiProperty.createMapiPropertyFromBytes(pidId, propertyBytes);

        String propertyName;
        if ((propertyName = CastHelper.safeCast(propertyId, String.class)) != null)
        {
            this.getNamedPropertyMapping().addMappingByName(nameProperty, propertyName, guidGenerator.Clone());
        }
        else if (CastHelper.isInstance(propertyId, Long.class))
        {
            this.getNamedPropertyMapping().addMappingById(nameProperty, ((Long)propertyId).longValue() & 0x00000000ffffffffL, guidGenerator.Clone());
        }

        message.setProperty(nameProperty);
        return pidId;
    }

    /**
     @param propertyType The property definition structure.
     @param valueBytes Property value in byte array format.
     @param id Property identifier.
     @param guid Property GUID.
     @return Created named property.
    */
    private MapiNamedProperty createNamedProperty(int propertyType, byte[] valueBytes, long id, GuidGenerator guid)
    {
        // does it exist
        long existID = findNamedPropertyTagById((int)id);
        if (existID != 1)
        {
            return new MapiNamedProperty(NumberFormatter.format(id, ""), guid.Clone(), MapiProperty.createMapiPropertyFromBytes(existID, valueBytes));
        }
        else
        {
            long nextSlot = this.getNamedPropertyMapping().getNextAvailablePropertyId(propertyType);
            MapiNamedProperty newProperty = new MapiNamedProperty(NumberFormatter.format(id, ""), guid.Clone(), MapiProperty.createMapiPropertyFromBytes(nextSlot, valueBytes));

            this.getNamedPropertyMapping().addMappingById(newProperty, id, guid.Clone());
            return newProperty;
        }
    }

    /**
     @param propertyType The property definition structure.
     @param valueBytes Property value in byte array format.
     @param nameId Property identifier.
     @param guid Property GUID.
     @return Created named property.
    */
    private MapiNamedProperty createNamedPropertyByName(int propertyType, byte[] valueBytes, String nameId, GuidGenerator guid)
    {
        // does it exist
        long existID = findNamedPropertyTag(nameId);

        if (existID != 1)
        {
            return new MapiNamedProperty(nameId, guid.Clone(), MapiProperty.createMapiPropertyFromBytes(existID, valueBytes));
        }
        else
        {
            // new property. let's extract the next available slot
            // from the named property storage
            // and use it to store an <id,guid> pair
            long nextSlot = this.getNamedPropertyMapping().getNextAvailablePropertyId(propertyType);
            MapiNamedProperty newProperty = new MapiNamedProperty(nameId, guid.Clone(), MapiProperty.createMapiPropertyFromBytes(nextSlot, valueBytes));

            // add the <id, guid> to the named property storage
            this.getNamedPropertyMapping().addMappingByName(newProperty, nameId, guid.Clone());
            return newProperty;
        }
    }

    /**
     Set contents, encoded as specified character set, of the message item.
     
     @param content Contents of the message item.
     @param contentType Type of the message item body.
    */
    public void setBodyContent(String content, int contentType)
    {
        setBodyContent(content, contentType, false);
    }

    /**
     Set compressed or uncompressed contents, encoded as specified character set, of the message item.
     
     @param content Contents of the message item.
     @param contentType Type of the message item body.
     @param compression Passed to the compressed RTF property for RTF and HTML contents.
    */
    public void setBodyContent(String content, int contentType, boolean compression)
    {
        checkIsDisposed();
        if (content == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        byte[] bodyContentBytes = isStoreUnicodeOk() ? EncodingProvider.getUnicode().getBytes(content) : EncodingUtils.fromCodePage(getCodePage()).getBytes(content);
        int isStoreUnicodeOkNumber = isStoreUnicodeOk() ? 1 : 0;

        switch (contentType)
        {
            case 2:
                this.setBodyRtf(!StringUtils.startsWith(content, StringDecoder.decode(new byte[]{})) ? TextCodec.encodeText(content) : content, compression);
                break;
            case 0:
                this.setProperty(new MapiProperty(268435486L + isStoreUnicodeOkNumber, bodyContentBytes));
                this.getProperties().remove(269025538L);
                break;
            case 1:
                this.setBodyRtf(TextCodec.encodeWord(content), compression);
                this.removeProperty(269680898L);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     Sets message flags of the MAPI item.
     
     @param flags Message flags.
    */
    public final void setMessageFlags(long flags)
    {
        checkIsDisposed();
        this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, flags));
    }

    public final void removeProperty(long tag)
    {
        getProperties().remove(tag);
    }

    final void updateAttachmentFlags()
    {
        byte[] blobData = { 1, 0, 0, 0, 0, 0, 0, 0 };

        long flags = this.getMessageFlags();

        if (this.getAttachments().size() > 0)
        {
            // set the attachment property unless it is already true
            if (!getProperties().containsKey(236650507L) || (getProperties().containsKey(236650507L) && !getProperties().get_Item(236650507L).getBoolean()))
            {
                this.setPropertyData(236650507L, blobData);
            }

            // set the has-attachments message flag
            if ((flags & 0x10L) != 0x10L)
            {
                this.setMessageFlags(flags | 0x10L);
            }
        }
    }

    private long getMessageFlags()
    {
        if (this.getProperties().containsKey(235339779L))
        {
            // get message flags
            byte[] flagBytes = this.getProperties().get_Item(235339779L).getData();
            if ((flagBytes != null) && (flagBytes.length >= 4))
            {
                // return the message flags as an uint
                return (long)BitConverter.toUInt32(flagBytes, 0) & 0x00000000ffffffffL;
            }
        }

        return 0;
    }

    /**
     @param recipientKind MAPI recipient kind.
    */
    final void setRecipientNames(int recipientKind)
    {
        long recipientNamePidTag = 0;

        if (recipientKind == 1)
        {
            recipientNamePidTag = 235143198L;
        }
        else if (recipientKind == 2)
        {
            recipientNamePidTag = 235077662L;
        }
        else if (recipientKind == 3)
        {
            recipientNamePidTag = 235012126L;
        }

        // first build up the display names
        TextBuilder displayName = new TextBuilder(1024);
        for (MapiRecipient recipient : this.getRecipients())
        {
            if (recipient.getRecipientType() == recipientKind)
            {
                if (displayName.getLength() > 0)
                {
                    displayName.append("; ");
                }

                displayName.append(recipient.getDisplayName());
            }
        }

        setStringProperty(recipientNamePidTag, displayName.toString());
    }

    final void setDateProperty(DateTime dateValue, long tag, GuidGenerator guidGenerator)
    {
        setNamedProperty(64, MapiProperty.fromDateTime(0L, dateValue.Clone()).getData(), tag, guidGenerator.Clone());
    }

    final void setDateProperty(DateTime dateValue, int tag, GuidGenerator guidGenerator)
    {
        setDateProperty(dateValue.Clone(), (long) tag, guidGenerator.Clone());
    }

    final void setBooleanProperty(boolean value, int tag, GuidGenerator guidGenerator)
    {
        setBooleanProperty(value, (long) tag, guidGenerator.Clone());
    }

    final void setBooleanProperty(boolean value, long tag, GuidGenerator guidGenerator)
    {
        setNamedProperty(11, BitConverter.getBytesInt64(value ? 1 : 0), tag, guidGenerator.Clone());
    }

    final void setIntProperty(long value, int tag, GuidGenerator guidGenerator)
    {
        setIntProperty(value, (long) tag, guidGenerator.Clone());
    }

    final void setIntProperty(long value, long tag, GuidGenerator guidGenerator)
    {
        setNamedProperty(3, BitConverter.getBytesInt64(value), tag, guidGenerator.Clone());
    }

    final void setNamedStringProperty(String value, int stringTypeCode, int nameId, GuidGenerator guidGenerator)
    {
        setNamedStringProperty(value, stringTypeCode, (long) nameId, guidGenerator.Clone());
    }

    final void setStringPropertyByTag(String value, int tag, GuidGenerator guidGenerator)
    {
        setNamedStringProperty(value, isStoreUnicodeOk() ? 1 : 0, (long) tag, guidGenerator.Clone());
    }

    /**
     Sets a named string property; a string type code of 1 stores the value as Unicode.
    */
    final void setNamedStringProperty(String value, int stringTypeCode, long tag, GuidGenerator guidGenerator)
    {
        if (stringTypeCode == 1)
        {
            setNamedProperty(31, EncodingProvider.getUnicode().getBytes(value), tag, guidGenerator.Clone());
        }
        else
        {
            setNamedProperty(30, getStringEncoding().getBytes(value), tag, guidGenerator.Clone());
        }
    }

    final void setBinaryProperty(byte[] value, long tag, GuidGenerator guidGenerator)
    {
        setNamedProperty(258, value, tag, guidGenerator.Clone());
    }

    final void setBinaryProperty(byte[] value, int tag, GuidGenerator guidGenerator)
    {
        setNamedProperty(258, value, tag, guidGenerator.Clone());
    }

    /**
     Reads mail body as text.
     
     @return Text of the mail body.
    */
    private String readBodyText()
    {
        if (getProperties().getSerializedData() == null)
        {
            if (getProperties().containsKey(269680898L))
            {

                return TextCodec.encodeWord(EncodingProvider.getDefault().getString(getProperties().get_Item(269680898L).getData()));
            }
            else if (getProperties().containsKey(269680670L))
            {

                return TextCodec.encodeWord(EncodingProvider.getDefault().getString(getProperties().get_Item(269680670L).getData()));
            }
        }

        Startup.ensure();
        EncodingProvider encoding = EncodingUtils.fromCodePage(codePage);

        byte[] bodyContent = getProperties().getSerializedData();

        // every second byte being zero indicates UTF-16 content
        if (bodyContent != null && bodyContent.length > 4 && (((bodyContent[1] & 0xff) == 0x00) && ((bodyContent[3] & 0xff) == 0x00)))
        {
            encoding = EncodingProvider.getUnicode();
        }

        return bodyContent != null ? encoding.getString(bodyContent) : null;
    }

    private int detectBodyFormat(String body)
    {
        if (body != null)
        {
            boolean isTextAtPos = StringUtils.contains(body, StringDecoder.decode(new byte[]{}));
            if (isTextAtPos)
            {
                return 1;
            }

            isTextAtPos = StringUtils.contains(body, StringDecoder.decode(new byte[]{}));
            if (isTextAtPos)
            {
                return 0;
            }

            return 2;
        }
        else
        {
            return 0;
        }
    }

    private void initRecipientsAndAttachments()
    {
        EncodingUtils.checkName(StringDecoder.decode(new byte[]{}));
        recipients = new MapiRecipientCollection(this);
        attachments = new MapiAttachmentCollection(this);
    }
}
