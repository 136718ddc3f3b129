/*
 * Holds a named-property mapping table as properties keyed by stream tag: a GUID list, an entry
 * table of 8 bytes per entry and a length-prefixed string pool, plus hash-bucket streams whose
 * tags are derived from each entry. A mapping call appends to the entry table, and to the GUID
 * list or string pool when needed, then files the entry in its bucket. resolveNamedProperty goes
 * the other way, from a property tag to its entry, GUID and name. getNextAvailablePropertyId
 * predicts the identifier the next appended entry will occupy, so ids must be taken and mapped in
 * step. getContent turns every held property into a named stream of a new PropertyStore.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.g.Log;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.ConvertHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.UUID;

/**
 * Represents the mapping table storage of MS Outlook message which is used to resolve
 * the named props.
 */
public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {

    /**
     * Gets the name of the storage stream.
     */
    public final String getName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Built anew on each call, so mappings added since the last call appear in the next result.
     */
    public final Object getContent() {
        return buildStorage();
    }

    private PropertyStore buildStorage() {
        PropertyStore storage = new PropertyStore();

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            // Each stream name comes from formatting the property tag into a pattern, and the
            // stream content is that property's raw bytes.
            storage.addStream(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(prop.getTag())}), new MemoryStream(prop.getData()));
        }

        return storage;
    }

    // the two fixed property sets are read when a name is mapped, not when any message is made
    private static final class SetGuids {
    /**
     * A GUID equal to this one gets entry GUID index 1, and one equal to the next field gets index
     * 2; neither is ever appended to the GUID stream.
     */
    private static final GuidGenerator firstSetGuid = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    static final GuidGenerator secondSetGuid = new GuidGenerator(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Rebuilds a table from parsed parts: the GUID list is packed into 16-byte blocks, the entry
     * and string streams are taken as given, and each named property is filed under its
     * computeTagId bucket tag.
     */
    MapiNamedPropertyMappingStorage(MapiPropertyCollection namedProps, IGenericList<GuidGenerator> streamGuidCollection, byte[] streamEntryData, byte[] streamStringData) {
        // Sixteen bytes per GUID, with GUID i at offset i*16, so an entry whose stored GUID index
        // is k (k >= 3) reads block k-3.
        byte[] guids = new byte[streamGuidCollection.size() *16];
        for (int i = 0; i < streamGuidCollection.size(); i++) {
            ArrayCopier.copy(Array.<Byte>boxing(streamGuidCollection.get_Item(i).toBytes()), 0, Array.<Byte>boxing(guids), i * 16, 16);
        }
        
        getProperties().add(0x00020102L, new MapiProperty(0x00020102L, guids));
        getProperties().add(0x00030102L, new MapiProperty(0x00030102L, streamEntryData));
        
        // A null string stream is stored as an empty one, so later reads of this tag always find a
        // property.
        getProperties().add(0x00040102L, (streamStringData != null) ? new MapiProperty(0x00040102L, streamStringData) : new MapiProperty(0x00040102L, new byte[0]));

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) namedProps.getValues()) {
            MapiNamedProperty namedProp = (MapiNamedProperty) prop;
            // Several names can share one bucket tag; later ones are appended behind the earlier
            // bytes in collection order.
            if (getProperties().containsKey(namedProp.computeTagId())) {
                byte[] data = getProperties().get_Item(namedProp.computeTagId()).getData();
                getProperties().get_Item(namedProp.computeTagId()).setData(ByteUtils.concatArrays(data, namedProp.toBytes()));
            }
            else {
                getProperties().add(namedProp.computeTagId(), new MapiProperty(namedProp.computeTagId(), namedProp.toBytes()));
            }
        }
    }

    /**
     * A fresh table holds the three base streams empty, so later get_Item calls on these tags find
     * a property even before any mapping.
     */
    public MapiNamedPropertyMappingStorage() {
        getProperties().add(0x00020102L, new MapiProperty(0x00020102L, new byte[0]));
        getProperties().add(0x00030102L, new MapiProperty(0x00030102L, new byte[0]));
        getProperties().add(0x00040102L, new MapiProperty(0x00040102L, new byte[0]));
    }

    /**
     * Fills nameProps[0] and returns true on success; on every failure path it leaves null there
     * and returns false.
     */
    @Override
    boolean resolveNamedProperty(MapiProperty nameProp, MapiNamedProperty[] nameProps) {
        Preconditions.requireNonNull(nameProp, StringDecoder.decode(new byte[]{}));

        // Only tags in the named range have entries; any other tag gives false.
        if (!nameProp.isNamed()) {
            nameProps[0] = null;
            return false;
        }

        try {
            // The upper 16 bits minus 0x8000 give the entry number, times 8 bytes per entry: tag
            // 0x8002001F gives offset 16, the third entry.
            int index = (int)((nameProp.getTag() >> 16) - 0x8000) * 8;
            byte[] names = getProperties().get_Item(0x00030102L).getData();
            // A tag past the end of the table, such as one never mapped here, fails without
            // throwing.
            if (index >= names.length) {
                nameProps[0] = null;
                return false;
            }

            nameProps[0] = new MapiNamedProperty();
            nameProps[0].loadFromBytes(names, index);

            GuidGenerator guid = new GuidGenerator();
            // Indices 1 and 2 select the fixed sets, 3 and up index the GUID stream (index 4 reads
            // bytes 16 to 31), and 0 keeps a new default GUID.
            if (nameProps[0].propertyId == 1)
                guid = new GuidGenerator(StringDecoder.decode(new byte[]{}));
            else if (nameProps[0].propertyId == 2)
                guid = new GuidGenerator(StringDecoder.decode(new byte[]{}));
            else if (nameProps[0].propertyId >= 3) {
                byte[] guids = new byte[16];
                Array.copy(Array.<Byte>boxing(getProperties().get_Item(0x00020102L).getData()), (nameProps[0].propertyId - 3) * 16, Array.<Byte>boxing(guids), 0, guids.length);
                guid = new GuidGenerator(guids);
            }

            String nameId;
            // For string names nameHash is a byte offset into the string stream, where a 4-byte
            // length precedes the encoded text.
            if (nameProps[0].getKind() == 1) {
                byte[] stringBytes = getProperties().get_Item(0x00040102L).getData();
                int size = (int)BitConverter.toUInt32(stringBytes, (int)nameProps[0].nameHash);

                nameId = EncodingProvider.getDefault().decode(stringBytes, (int)nameProps[0].nameHash + 4, size);
            }
            else {
                nameId = NumberUtil.longToString(nameProps[0].nameHash,"");
            }

            nameProps[0].initialize(guid.copy(), nameId, nameProp);
            return true;
        }
        catch (RuntimeException ex) {
            Log.error(ex.getMessage());
            nameProps[0] = null;
            return false;
        }
    }

    /**
     * Upper 16 bits are 0x8000 plus the current entry count, lower bits the type: with 16 bytes of
     * entries and type 0x001F this returns 0x8002001F. Nothing is reserved, so two calls before a
     * mapping return the same id.
     */
    public final long getNextAvailablePropertyId(int propertyType) {
        return (long)((0x8000L | (getProperties().size() != 0 ? getProperties().get_Item(0x00030102L).getData().length : 0) / 0x8) << 16 | (propertyType & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
    }

    public final void addNamedPropertyMapping(MapiProperty namedProp, long nameId, UUID guid) {
        addMappingById(namedProp, nameId, GuidGenerator.fromUuid(guid));
    }

    void addMappingById(MapiProperty namedProp, long nameId, GuidGenerator guid) {
        addMappingCore(namedProp, nameId, guid.copy());
    }

    public final void addNamedPropertyMapping(MapiProperty namedProp, String nameId, UUID guid) {
        addMappingByName(namedProp, nameId, GuidGenerator.fromUuid(guid));
    }

    /**
     * Only the string form rejects a null name; the numeric form takes a primitive.
     */
    void addMappingByName(MapiProperty namedProp, String nameId, GuidGenerator guid) {
        if (nameId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        addMappingCore(namedProp, nameId, guid.copy());
    }

    /**
     * resolveNamedProperty finds this entry only if namedProp's identifier minus 0x8000 equals the
     * entry count before the append, which is the id getNextAvailablePropertyId returns just
     * before.
     */
    private void addMappingCore(MapiProperty namedProp, Object nameId, GuidGenerator guid) {
        if (namedProp == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        else if (!namedProp.isNamed()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // Any name that is not a String is treated as numeric and later cast to Long.
        boolean isNumeric = CastHelper.cast(nameId, String.class) == null;
        long propertyId = namedProp.getIdentifier() - 0x8000L;
        int guidIndex;

        byte[] nameData = new byte[8];
        if (guid.compareTo(SetGuids.firstSetGuid.copy()) == 0) {
            guidIndex = 1;
        }
        else if (guid.compareTo(SetGuids.secondSetGuid.copy()) == 0) {
            guidIndex = 2;
        }
        else {
            // Other GUIDs are looked up or appended in the GUID stream and shifted past the
            // reserved indices, so the first custom GUID gets 3.
            guidIndex = findGuidIndex(guid.copy());
            if (guidIndex == -1) {
                guidIndex = appendGuid(guid.copy());
            }

            guidIndex += 3;
        }

        // Bytes 0 to 3 take the first four bytes of the numeric id, or for a string the offset
        // appendName returns for its record.
        if (isNumeric)
            Array.copy(Array.<Byte>boxing(BitConverter.getBytesInt64((long)nameId) ), 0, Array.<Byte>boxing(nameData), 0, 4);
        else
            Array.copy(Array.<Byte>boxing(BitConverter.getBytesInt64(appendName((String)nameId))), 0, Array.<Byte>boxing(nameData), 0, 4);

        int nameSize = getProperties().get_Item(0x00030102L).getData() != null ? getProperties().get_Item(0x00030102L).getData().length : 0;

        // Bytes 4 to 5 hold the GUID index shifted left once plus the kind bit (1 for a string),
        // so index 3 with a string gives 7; bytes 6 to 7 hold propertyId.
        Array.copy(Array.<Byte>boxing(BitConverter.getBytesInt32(guidIndex << 1 | (isNumeric ? 0 : 1))), 0, Array.<Byte>boxing(nameData), 0x4, 2);
        Array.copy(Array.<Byte>boxing(BitConverter.getBytesInt64(propertyId)), 0, Array.<Byte>boxing(nameData), 0x6, 2);

        // The entry stream is rebuilt one entry longer, with the new entry last.
        byte[] newStreamData = new byte[nameSize + 8];
        if (getProperties().get_Item(0x00030102L).getData() != null) {
            Array.copy(Array.<Byte>boxing(getProperties().get_Item(0x00030102L).getData()), 0, Array.<Byte>boxing(newStreamData), 0, nameSize);
        }

        Array.copy(Array.<Byte>boxing(nameData), 0, Array.<Byte>boxing(newStreamData), nameSize, nameData.length);
        getProperties().get_Item(0x00030102L).setData(newStreamData);

        long index;

        byte[] propData = new byte[8];
        long propId;
        // Bucket tag: (GUID index << 1 | kind) XOR the numeric id or string hash, modulo 31, plus
        // 0x1000 in the upper 16 bits, over type 0x102. Numeric id 0x8501 with index 3 gives 6 ^
        // 0x8501 = 34055, 34055 % 31 = 17, tag 0x10110102.
        if (isNumeric) {
            index = guidIndex << 1;
            index ^= (long)nameId;

            propId = 0x102 | (ConvertHelper.toInt16(Long.valueOf(4096L + index % 0x1fL)) & 0xFFFF) << 16;
            // A numeric bucket record repeats the whole 8-byte entry.
            propData = nameData;
        }
        else {
            byte[] bytes = EncodingProvider.getDefault().encode((String)nameId);
            long hash = MapiPropertyUtils.hashBytes(bytes);

            index = guidIndex << 1 | 1;
            index ^= hash & 0xFFFFFFFFL;

            propId = 0x102 | (ConvertHelper.toInt16(Long.valueOf(0x1000L + index % 0x1FL)) & 0xFFFF) << 16;

            // A string bucket record replaces the offset with the name's hash and keeps bytes 4 to
            // 7 of the entry.
            Array.copy(Array.<Byte>boxing(BitConverter.getBytesUInt32(hash)), 0, Array.<Byte>boxing(propData), 0, 4);
            Array.copy(Array.<Byte>boxing(nameData), 4, Array.<Byte>boxing(propData), 4, 4);
        }

        // Records that land in the same bucket are concatenated in mapping order.
        if (getProperties().containsKey(propId)) {
            byte[] data = getProperties().get_Item(propId).getData();
            getProperties().get_Item(propId).setData(ByteUtils.concatArrays(data, propData));
        }
        else {
            getProperties().add(propId, new MapiProperty(propId, propData));
        }
    }

    /**
     * Returns the new GUID's 0-based block index, which is the old length divided by 16: with 32
     * bytes stored it returns 2.
     */
    private int appendGuid(GuidGenerator guid) {
        byte[] guidData = guid.toBytes();
        int guidSize = getProperties().get_Item(0x00020102L).getData() != null ? getProperties().get_Item(0x00020102L).getData().length : 0;
        byte[] newGuidData = new byte[guidSize + guidData.length];
        
        if (getProperties().get_Item(0x00020102L).getData() != null) {
            Array.copy(Array.<Byte>boxing(getProperties().get_Item(0x00020102L).getData()), Array.<Byte>boxing(newGuidData), getProperties().get_Item(0x00020102L).getData().length);
        }
        Array.copy(Array.<Byte>boxing(guidData),0, Array.<Byte>boxing(newGuidData), guidSize, guidData.length);
        getProperties().get_Item(0x00020102L).setData(newGuidData);
        return guidSize >> 4;
    }

    /**
     * Appends a 4-byte length, the encoded name and zero padding of 4 - length % 4 bytes, and
     * returns the record's start offset. A 6-byte name uses 4+6+2 = 12 bytes, and a 4-byte name
     * still gets four padding bytes.
     */
    private long appendName(String name) {
        byte[] bytes = EncodingProvider.getDefault().encode(name);

        byte[] padding = new byte[4 - bytes.length % 4];
        int stringSize = getProperties().get_Item(0x00040102L).getData() != null ? getProperties().get_Item(0x00040102L).getData().length : 0;
        byte[] newStringData = new byte[4 + bytes.length + padding.length + stringSize];

        if (getProperties().get_Item(0x00040102L).getData() != null) {
            Array.copy(Array.<Byte>boxing(getProperties().get_Item(0x00040102L).getData()), Array.<Byte>boxing(newStringData), getProperties().get_Item(0x00040102L).getData().length);
        }
        
        Array.copy(Array.<Byte>boxing(BitConverter.getBytesInt32(bytes.length)), 0, Array.<Byte>boxing(newStringData), stringSize, 4);
        Array.copy(Array.<Byte>boxing(bytes), 0, Array.<Byte>boxing(newStringData), stringSize + 4, bytes.length);
        
        if (padding.length != 0) {
            Array.copy(Array.<Byte>boxing(padding), 0, Array.<Byte>boxing(newStringData), stringSize + 4 + bytes.length, padding.length);
        }

        getProperties().get_Item(0x00040102L).setData(newStringData);
        return stringSize;
    }

    /**
     * Scans the 16-byte blocks byte by byte and returns the first matching block's index; it
     * returns -1 when nothing matches or the stream is empty.
     */
    private int findGuidIndex(GuidGenerator guid) {
        MapiProperty guidProp = getProperties().get_Item(0x00020102L);
        if (guidProp.getData() == null || guidProp.getData().length == 0) {
            return -1;
        }

        int guidSize = 16;
        // The GUID stream must hold whole 16-byte blocks.
        Assertions.check(guidProp.getData().length % guidSize == 0, StringDecoder.decode(new byte[]{}));
        byte[] guidData = guid.toBytes();
        for (int index = 0; index < guidProp.getData().length; index += guidSize) {
            int i;
            for (i = 0; i < guidSize; i++) {
                if (guidProp.getData()[index + i] != guidData[i])
                    break;
                
            }

            if (i == guidSize) {
                return index / guidSize;
            }
        }

        return -1;
    }

    /**
     * Starts from a table whose three base streams already exist, copies every property across and
     * keeps the code page.
     */
    final MapiNamedPropertyMappingStorage copy() {
        MapiNamedPropertyMappingStorage newProps = new MapiNamedPropertyMappingStorage();
        getProperties().copyPropertiesTo(newProps.getProperties());
        newProps.codePage = this.codePage;
        return newProps;
    }

}
