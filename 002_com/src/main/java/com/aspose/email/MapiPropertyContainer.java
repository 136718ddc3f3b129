/*
 * Holds MAPI properties keyed by their tag and layers typed reads, string decoding and writes on
 * that one collection. Reads look a tag up with get_Item and convert the stored data. String reads
 * that miss fall back between the 8-bit and Unicode forms of the same property id by swapping the
 * low 16 type bits. Text is decoded with a code page that getCodePage derives once from several
 * properties and caches in codePage. Writes pick Unicode or 8-bit storage through isStoreUnicodeOk
 * and getStringEncoding and all end in setProperty, which updates an existing tag in place or adds
 * a new entry, resolving named properties through an overridable hook.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/**
 * Represents the base class for containers of MAPI properties.
 */
public class MapiPropertyContainer
{
    /**
     * Cached result of getCodePage, where 0 means not yet computed; once set, it is kept even if
     * the properties it came from change later.
     */
    int codePage;
    /**
     * Backing store keyed by tag: methods here read it directly, while public callers go through
     * getProperties, which subclasses may override.
     */
    MapiPropertyCollection properties = new MapiPropertyCollection();

    MapiPropertyContainer()
    {
    }

    MapiPropertyContainer(MapiPropertyCollection properties)
    {
        this();
        // A null source leaves the container with the empty collection made by the field
        // initializer.
        if (properties != null)
        {
            properties.copyPropertiesTo(this.properties);
        }
    }

    /**
     * Gets a collection of MAPI properties.
     */
    public MapiPropertyCollection getProperties()
    {
        return properties;
    }

    public MapiProperty getProperty(PropertyDescriptor pd) {
        return getProperties().getProperty(pd);
    }

    public void setProperty(PropertyDescriptor pd, Object value) {
        getProperties().setProperty(pd, value);
    }

    // Gets the properties that pass the save filter
    final MapiPropertyCollection getFilteredProperties()
    {
        MapiPropertyCollection pC = new MapiPropertyCollection();
        // Only savable properties are kept, each under its own tag, in a new collection, so adding
        // to or removing from the result leaves properties unchanged.
        for (MapiProperty p : (IGenericCollection<MapiProperty>) properties.getValues())
            if (p.isSavable())
                pC.add(p.getTag(), p);

        return pC;
    }

    /**
     * Returns the codepage. This value is dependent upon the Unicode property.
     */
    public int getCodePage()
    {
        // A nonzero value is a cached result, so the steps below run only on the first call, or
        // again while the result is still 0.
        if (codePage != 0)
            return codePage;

        // PidTagInternetCodepage
        int[] v = {codePage};
        // With no internet code page the answer is the ASCII default below, and none of the later
        // checks run.
        boolean usedDefault = tryGetPropertyInt32(1071513603L, v) == false;
        codePage = v[0];
        if (usedDefault)
        {
            // US-ASCII
            codePage = 20127;
        }
        else
        {
            // UTF-8 / UTF-7
            if (codePage == 65001 || codePage == 65000)
            {
                // The message code page, locale id or body is consulted only for a UTF-8/UTF-7
                // value in a store that is not Unicode-capable; any other value goes straight to
                // the validation step.
                if (!isStoreUnicodeOk())
                {
                    // PidTagMessageCodepage
                    int[] codePageRef = {0};
                    boolean getCP = tryGetPropertyInt32(
                            1073545219L, codePageRef);
                    int cp = codePageRef[0];
                    if (getCP)
                    {
                        codePage = cp;
                    }
                    else
                    {
                        // PidTagMessageLocaleId
                        int[] localeIdRef = {0};
                        boolean getLocaleId = tryGetPropertyInt32(
                                1072758787L, localeIdRef);

                        int localeId = localeIdRef[0];
                        if (getLocaleId)
                        {
                            // A locale id other than 1031 leaves the UTF-8/UTF-7 value in place;
                            // the body is examined only when no locale id exists at all.
                            if (localeId == 1031)
                            {
                                codePage = 1252;
                            }
                        }
                        else
                        {
                            // Try to get the body properties
                            MapiProperty bodyProperty = getProperties()
                                    .get_Item(268435486L);
                            if (bodyProperty != null
                                    && bodyProperty.getData() != null)
                            {
                                EncodingProvider bodyEncoding = TextEncodingResolver
                                        .resolve(bodyProperty.getData());
                                // If the resolver returns null, 1252 is used; a body tag with null
                                // data leaves the UTF value unchanged.
                                codePage = (bodyEncoding != null) ? bodyEncoding
                                        .getCodePage() : 1252;
                            }
                        }
                    }

                    // UTF-16 is replaced by Windows-1252
                    if (codePage == 1200)
                    {
                        codePage = 1252;
                    }
                }
            }

            // Fall back to US-ASCII when the code page is unknown and no message code page is set
            v[0] = codePage;
            // The message code page is read only when the value is not in ContentUtils.codePages.
            // Example: an unlisted 12345 with a message code page of 1251 becomes 1251; with no
            // message code page it becomes 20127.
            boolean invalidCP = ContentUtils.codePages.containsItem(v[0]) == false &&
                    tryGetPropertyInt32(1073545219L, v) == false;
            codePage = v[0];
            if (invalidCP)
            {
                codePage = 20127;
            }


            // Applied after validation, so 50932 is swapped for 50220 even when it came from the
            // message code page.
            if (codePage == 50932)
                codePage = 50220;
        }

        return codePage;
    }

    /**
     * When tag is absent, the same property id is tried with the other string type: 0x1234001E
     * falls back to 0x1234001F and the reverse. The fallback uses getPropertyString, so only one
     * hop is made, and a missing non-string tag gives null.
     */
    public final String tryGetPropertyString(long tag, int codepage)
    {
        MapiProperty prop = properties.get_Item(tag);

        if (prop == null)
        {
            //if PropertyTag.PropertyType is PT_STRING8 or PT_UNICODE and there is no property for those ptags
            if ((tag & 0xFFFF) == MapiPropertyType.PT_STRING8)
            {
                return this.getPropertyString(((tag & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE),
                        codepage);
            }
            else if ((tag & 0xFFFF) == MapiPropertyType.PT_UNICODE)
            {
                return this.getPropertyString(((tag & 0xFFFF0000L) | MapiPropertyType.PT_STRING8),
                        codepage);
            }
            else
                return null;
        }
        else
        {
            return prop.getString(codepage);
        }
    }

    /**
     * Same one-hop string-type fallback as tryGetPropertyString(long, int), returning raw bytes
     * instead of decoded text.
     */
    public final byte[] tryGetPropertyData(long tag)
    {
        MapiProperty prop = properties.get_Item(tag);

        if (prop == null)
        {
            //if PropertyTag.PropertyType is PT_STRING8 or PT_UNICODE and there is no property for those ptags
            if ((tag & 0xFFFF) == MapiPropertyType.PT_STRING8)
            {
                return this.getPropertyBytes(((tag & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE));
            }
            else if ((tag & 0xFFFF) == MapiPropertyType.PT_UNICODE)
            {
                return this.getPropertyBytes(((tag & 0xFFFF0000L) | MapiPropertyType.PT_STRING8));
            }
            else
                return null;
        }
        else
        {
            return prop.getData();
        }
    }

    /**
     * Decodes with getCodePage(). For 20127 the lookup is done here, and a fallback tag is decoded
     * by getPropertyString(long) with no code page; any other code page goes to
     * tryGetPropertyString(tag, codepage), which passes the code page to the fallback too.
     */
    public final String tryGetPropertyString(long tag)
    {
        int codepage = getCodePage();
        String value = null;
        if (codepage == 20127)
        {
            MapiProperty prop = properties.get_Item(tag);
            if (prop == null)
            {
                //if PropertyTag.PropertyType is PT_STRING8 or PT_UNICODE and there is no property for those ptags
                if ((tag & 0xFFFF) == MapiPropertyType.PT_STRING8)
                {
                    value = this.getPropertyString(
                            ((tag & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE));
                }
                else if ((tag & 0xFFFF) == MapiPropertyType.PT_UNICODE)
                {
                    value = this.getPropertyString(
                            ((tag & 0xFFFF0000L) | MapiPropertyType.PT_STRING8));
                }
            }
            else
            {
                value = prop.getString(codepage);
            }
        }
        else
        {
            value = tryGetPropertyString(tag, codepage);
        }

        return value;
    }

    public final String getPropertyString(long tag, int codepage)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop != null)
        {
            String value = prop.getString(codepage);
            return value;
        }
        else
        {
            return null;
        }
    }

    /**
     * Unlike the overload above, decoding is left entirely to MapiProperty.getString() with no
     * code page from this container.
     */
    public final String getPropertyString(long tag)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop != null)
        {
            String value = prop.getString();
            return value;
        }
        else
        {
            return null;
        }
    }

    public final byte[] getPropertyBytes(long tag)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop != null)
        {
            byte[] value = prop.getData();
            return value;
        }
        else
        {
            return null;
        }
    }

    /**
     * Rejects a null property or one with null data. A tag already present keeps its stored object
     * and only has its data replaced, so named-property resolution runs only for new tags.
     */
    public void setProperty(MapiProperty value)
    {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (value.getData() == null)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        if (!properties.containsKey(value.getTag()))
        {
            if (value.isNamed())
            {
                MapiNamedProperty[] resolvedProperty = {null};
                // A named property is stored under the tag the hook resolves; if
                // resolveNamedProperty returns false or a null result, the original tag is used.
                boolean resolved = resolveNamedProperty(value, resolvedProperty) && resolvedProperty[0] != null;
                MapiNamedProperty newProp = resolvedProperty[0];

                if (resolved) properties.add(newProp.getTag(), newProp);
                else properties.add(value.getTag(), value);
            }
            else properties.add(value.getTag(), value);
        }
        else
        {
            MapiProperty prop = properties.get_Item(value.getTag());
            prop.updateData(value.getData());
        }
    }

    /**
     * The typed getters return null when the tag is absent, so callers can tell a missing property
     * from a zero value; conversion is done by MapiProperty.
     */
    public final Integer getPropertyInt32(long tag)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop != null)
        {
            int value = prop.getInt32();
            return value;
        }
        else
        {
            return null;
        }
    }

    public final Long getPropertyLong(long tag)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop != null)
        {
            long value = prop.getLong();
            return value;
        }
        else
        {
            return null;
        }
    }

    public final Short getPropertyShort(long tag)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop != null)
        {
            short value = prop.getShort();
            return value;
        }
        else
        {
            return null;
        }
    }

    public final Boolean getPropertyBoolean(long tag)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop != null)
        {
            boolean value = prop.getBoolean();
            return value;
        }
        else
        {
            return null;
        }
    }

    public final Date getPropertyDateTime(long key)
    {
        return JavaDateConverter.toJavaDate(getDateTime(key));
    }

    DateTime getDateTime(long tag)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop != null)
        {
            return prop.toDateTime();
        }

        return null;
    }

    /**
     * Answers from bit 0x00040000 of the store support mask when that property exists. Otherwise
     * each PT_UNICODE or PT_STRING8 property overwrites the answer in iteration order, so the last
     * string-typed one decides; with no string properties the result is false.
     */
    public final boolean isStoreUnicodeOk()
    {
        long[] unicodeFlags = {0};
        Boolean unicodeOld = null;

        // PidTagStoreSupportMask
        boolean storeContainsFlags = tryGetPropertyLong(873267203L, unicodeFlags);
        if (storeContainsFlags)
        {
            unicodeOld = (unicodeFlags[0] & 0x00040000) == 0x00040000;
        }
        else
        {
            for (MapiProperty p : (IGenericCollection<MapiProperty>) properties.getValues())
            {
                if (p.getDataType() == MapiPropertyType.PT_UNICODE)
                {
                    if (unicodeOld != null && p.getDataType() == MapiPropertyType.PT_STRING8)
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    unicodeOld = true;
                }
                else if (p.getDataType() == MapiPropertyType.PT_STRING8)
                {
                    if (unicodeOld != null && p.getDataType() == MapiPropertyType.PT_UNICODE)
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    unicodeOld = false;
                }
            }
        }

        return unicodeOld == null ? false : unicodeOld.booleanValue();
    }

    /**
     * Returns true only when the exact tag exists; only then is the decoded value written to
     * value[0], and the array is left untouched otherwise.
     */
    public final boolean tryGetPropertyString(long tag, String[] value, int codepage)
    {
        MapiProperty prop = properties.get_Item(tag);

        boolean result = (prop != null);
        if (result)
        {
            value[0] = this.tryGetPropertyString(tag, codepage);
            return true;
        }
        else
            return false;
    }

    /**
     * Same contract as the overload above, but decoding uses the container's own code page.
     */
    public final boolean tryGetPropertyString(long tag, String[] value)
    {
        MapiProperty prop = properties.get_Item(tag);

        boolean result = (prop != null);
        if (result)
        {
            value[0] = this.tryGetPropertyString(tag);
            return true;
        }
        else
            return false;
    }

    /**
     * value[0] is set only when the tag exists; the returned boolean tells callers whether it was
     * set.
     */
    public final boolean tryGetPropertyDateTime(long tag, Date[] value)
    {
        DateTime[] dt = new DateTime[1];
        boolean b = tryGetDateTime(tag, dt);
        if (b)
        {
            value[0] = JavaDateConverter.toJavaDate(dt[0]);
        }
        return b;
    }

    boolean tryGetDateTime(long tag, DateTime[] value)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop == null)
            return false;
        else
        {
            value[0] = prop.toDateTime().Clone();
            return true;
        }
    }

    public final boolean tryGetPropertyLong(long tag, long[] value)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop == null)
            return false;
        else
        {
            value[0] = prop.getLong();
            return true;
        }
    }

    /**
     * value[0] is written only on success, so a missing tag leaves the caller's prior content in
     * place; getCodePage relies on this.
     */
    public final boolean tryGetPropertyInt32(long tag, int[] value)
    {
        MapiProperty prop = properties.get_Item(tag);
        if (prop == null)
            return false;
        else
        {
            value[0] = prop.getInt32();
            return true;
        }
    }

    /**
     * Unicode-capable stores get the Unicode encoding. Otherwise the encoding comes from
     * getCodePage: a result equal to the base encoding is returned as is, and any other is passed
     * through EncodingUtils.resolveCodePage. An UnsupportedOperationException from either call
     * switches to the message code page or EncodingProvider.getDefault().
     */
    final EncodingProvider getStringEncoding()
    {
        if (isStoreUnicodeOk())
        {
            return EncodingProvider.getUnicode();
        }
        else
        {
            try {
                EncodingProvider encodingFromCodePage = EncodingUtils
                        .fromCodePage(getCodePage());
                return encodingFromCodePage.equals(EncodingProvider.getBaseEncoding()) ? encodingFromCodePage
                        : EncodingUtils.resolveCodePage(encodingFromCodePage);
            } catch (UnsupportedOperationException ex) {
                // PidTagMessageCodepage, else the default encoding
                int codePage = getProperties().containsKey(1073545219L) ?
                        getProperties().get_Item(1073545219L).getInt32() :
                        EncodingProvider.getDefault().getCodePage();
                return EncodingUtils.fromCodePage(codePage);
            }
        }
    }

    // The base container resolves no named properties
    boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
    {
        // An override must set namedProperty[0] and return true for setProperty to store the
        // property under the resolved tag.
        namedProperty[0] = null;
        return false;
    }

    public EntryHandler createMapiNode(String key)
    {
        PropertyFactory mapiNodeFactory = PropertyFactory.getInstance();
        // The created node is only returned; this container's properties are not touched.
        return mapiNodeFactory.createFromString(key);
    }

    final void setPropertyData(long ptag, byte[] value)
    {
        // The raw bytes go through setProperty, so an existing tag only gets its data replaced.
        MapiProperty prop = new MapiProperty(ptag);
        prop.setRawData(value);
        this.setProperty(prop);
    }

    final void setStringPropertyWithFlag(long ptag, String value, int set)
    {
        // Only a flag of exactly 1 selects Unicode; 0, 2 or any other value stores 8-bit text.
        boolean isUnicode = ((set == 1) ? true : false);

        this.setStringPropertyUnicode(ptag, value, isUnicode);
    }

    final void setStringPropertyUnicode(long ptag, String value, boolean isUnicode)
    {
        // The encoding is computed even when isUnicode is true, although the core then uses the
        // Unicode encoding instead.
        EncodingProvider encoding = this.getStringEncoding();

        setStringPropertyCore(ptag, value, isUnicode, encoding);
    }

    final void setStringPropertyWithEncoding(long ptag, String value, EncodingProvider encoding)
    {
        Preconditions.requireNonNull(encoding, StringDecoder.decode(new byte[]{}));

        // Whether to store Unicode follows isStoreUnicodeOk, so the supplied encoding matters only
        // for stores that are not Unicode-capable.
        setStringPropertyCore(ptag, value, isStoreUnicodeOk(), encoding);
    }

    private void setStringPropertyCore(long ptag, String value, boolean isUnicode, EncodingProvider encoding)
    {
        MapiProperty prop;
        // The type bits of ptag are replaced whatever the caller passed: 0x1234001E with isUnicode
        // true is stored as 0x1234001F. Because setProperty keys by tag, a value already held
        // under the other string type stays alongside it.
        if(isUnicode)
        {
            prop = new MapiProperty((ptag & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE); //change to unicode
            prop.setRawData(EncodingProvider.getUnicode().getBytes(value));
        }
        else
        {
            prop = new MapiProperty((ptag & 0xFFFF0000L) | MapiPropertyType.PT_STRING8); //Change to string8
            prop.setRawData(encoding.getBytes(value));
        }

        this.setProperty(prop);
    }

    final void setStringProperty(long ptag, String value)
    {
        // getStringEncoding and then setStringPropertyWithEncoding each call isStoreUnicodeOk, so
        // the store check runs twice per write.
        this.setStringPropertyWithEncoding(ptag, value, this.getStringEncoding());
    }

    final void setPropertyDateTime(long ptag, DateTime value)
    {
        // A DateTime with zero ticks is stored unchanged; any other value is converted to
        // universal time first.
        this.setProperty(MapiProperty.fromDateTime(ptag, value.getTicks() == 0 ? value.Clone() : value.toUniversalTime().Clone()));
    }

    final void setPropertyLong(long ptag, long value)
    {
        MapiProperty prop = MapiProperty.createMapiPropertyFromLong(ptag, value);
        this.setProperty(prop);
    }
}
